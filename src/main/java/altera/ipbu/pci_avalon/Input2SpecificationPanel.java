/*
 * Swing panel titled Input 2 Specification that stacks, top to bottom, a label naming the model's
 * netlist_timeout private and a radio button. The constructor stores the model and builds the
 * controls in initialize, and the panel listens to the radio button's actions itself.
 */
package altera.ipbu.pci_avalon;

import altera.ipbu.flowbase.DATABASE;
import altera.ipbu.flowbase.controls.WLabel;
import altera.ipbu.flowbase.controls.WPanel;
import altera.ipbu.flowbase.controls.WRadioButton;
import altera.ipbu.flowbase.netlist.NetlistPrivate;
import altera.ipbu.flowbase.netlist.model.ModelBaseClass;
import altera.ipbu.flowbase.netlist.model.ModelListener;
import altera.ipbu.flowbase.netlist.model.PCIModelClass;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.border.TitledBorder;

public class Input2SpecificationPanel extends WPanel implements ModelListener, ActionListener{
	protected PCIModelClass m_model = null;
	protected WRadioButton TestButton = null ;



/**
 * 
 * @param model
 *
 * model backing this panel
 */
public Input2SpecificationPanel(ModelBaseClass model) throws Exception {
	// The model must be a PCIModelClass; any other ModelBaseClass makes this cast throw
	// ClassCastException out of the constructor.
	m_model = (PCIModelClass) model;
	this.initialize();
}

/**
 * Initializes the Panel
 *
 */


protected void initialize() throws Exception {
	
		
		
// Create Title
		TitledBorder tb = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Input 2 Specification");
		tb.setTitleFont(DATABASE.CONTROL_FONT);
		this.setBorder(tb);

// Create Top Layout
		
		BoxLayout mainLayout = new BoxLayout(this, BoxLayout.Y_AXIS);
		this.setLayout(mainLayout);
		
/*
 * Test Strings
 */
		WPanel Test2Panel = new WPanel();
		BoxLayout Test2PanelLayout = new BoxLayout(Test2Panel,BoxLayout.Y_AXIS);
		Test2Panel.setLayout(Test2PanelLayout);
		NetlistPrivate TestParaObject = m_model.getPrivate("netlist_timeout");
		// The label shows the private's name, not its value; if getPrivate returned null, this
		// call would throw out of initialize.
		String TestParaString = TestParaObject.getName();
		WLabel Test2Label = new WLabel(TestParaString);
		Test2Label.setToolTipText("Test2Label tool tip");
		Test2Panel.add(Test2Label);
		
		// The button is built once; a second initialize call reuses it and adds this panel as its
		// listener again.
		if(TestButton == null) {
			TestButton = new WRadioButton("DUMMY STRING ADDED BY SAM",false);
		}
		TestButton.setActionCommand("1001");
		TestButton.addActionListener(this);
		Test2Panel.add(TestButton);
		this.add(Test2Panel);
		
/*
 * End Test Strings
 */
		
	}
	

	
public void modelUpdated(ModelBaseClass model){
	}

public void actionPerformed(ActionEvent e) {
	
	
}

}
