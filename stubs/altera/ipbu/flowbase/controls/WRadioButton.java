/*
 * Stand-in for the wizard/flow host: a plain radio button.
 */
package altera.ipbu.flowbase.controls;

import javax.swing.JRadioButton;

public class WRadioButton extends JRadioButton
{
    public WRadioButton(String text)
    {
        super(text);
    }

    public WRadioButton(String text, boolean selected)
    {
        super(text, selected);
    }
}
