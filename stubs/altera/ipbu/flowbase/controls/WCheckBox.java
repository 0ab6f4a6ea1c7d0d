/*
 * Stand-in for the wizard/flow host: a plain check box.
 */
package altera.ipbu.flowbase.controls;

import javax.swing.JCheckBox;

public class WCheckBox extends JCheckBox
{
    public WCheckBox(String text, boolean selected)
    {
        super(text, selected);
    }
}
