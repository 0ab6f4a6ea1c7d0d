/*
 * Stand-in for the wizard/flow host: a plain text area.
 */
package altera.ipbu.flowbase.controls;

import javax.swing.JTextArea;

public class WTextArea extends JTextArea
{
}
