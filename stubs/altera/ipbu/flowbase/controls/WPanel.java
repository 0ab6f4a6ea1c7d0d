/*
 * Stand-in for the wizard/flow host: the panel that pages and their parts are built on.
 */
package altera.ipbu.flowbase.controls;

import java.awt.LayoutManager;
import javax.swing.JPanel;

public class WPanel extends JPanel
{
    public WPanel()
    {
    }

    public WPanel(LayoutManager layout)
    {
        super(layout);
    }
}
