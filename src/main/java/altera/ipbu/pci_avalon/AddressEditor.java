/*
 * Table cell editor that edits through a formatted text field, applying the given font and a
 * formatter factory built from the mask formatter.
 */
package altera.ipbu.pci_avalon;

import java.awt.Font;
import java.text.Format;

import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

class AddressEditor extends DefaultCellEditor
{
JFormattedTextField ftf;
Format addrFormat;
private Integer minimum, maximum;
private boolean DEBUG = false;

public AddressEditor(MaskFormatter Formatter,Font font)
{
	super(new JFormattedTextField());
	// The cast holds because getComponent returns the field given to super.
	ftf = (JFormattedTextField)getComponent();
	ftf.setFont(font);
	ftf.setFormatterFactory(new DefaultFormatterFactory(Formatter));
}

}
