/*
 * Stand-in for the wizard/flow host: the host's shared look, here only the font of the controls.
 */
package altera.ipbu.flowbase;

import java.awt.Font;

public class DATABASE
{
    public static final Font CONTROL_FONT = new Font("Dialog", Font.PLAIN, 12);
}
