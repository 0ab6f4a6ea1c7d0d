/*
 * Stand-in for the wizard/flow host: a plain label.
 */
package altera.ipbu.flowbase.controls;

import javax.swing.JLabel;

public class WLabel extends JLabel
{
    public WLabel()
    {
    }

    public WLabel(String text)
    {
        super(text);
    }
}
