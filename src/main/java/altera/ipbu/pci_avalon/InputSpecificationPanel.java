/*
 * Swing panel titled Input Specification that shows a channel-count combo box, a number-system
 * combo box and a hidden bit-width combo box, plus a label carrying the model's
 * p_pci_arbited_devices value. The constructor stores the model and calls initialize, which builds
 * the controls, registers the panel as a model listener, runs modelUpdated once to set the initial
 * selections and only then attaches one shared MyActionListener to all three boxes. modelUpdated
 * runs again on each model notification and pushes fixed selections into the boxes.
 */
package altera.ipbu.pci_avalon;

import altera.ipbu.flowbase.DATABASE;
import altera.ipbu.flowbase.controls.WLabel;
import altera.ipbu.flowbase.controls.WPanel;
import altera.ipbu.flowbase.netlist.NetlistPrivate;
import altera.ipbu.flowbase.netlist.model.ModelBaseClass;
import altera.ipbu.flowbase.netlist.model.ModelListener;
import altera.ipbu.flowbase.netlist.model.WriteablePropertyInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.border.TitledBorder;

public class InputSpecificationPanel extends WPanel implements ModelListener{
	// Number of Channels
	String PARAM_NUMBER_OF_INPUT_CHANNELS = "number_of_input_channels";
	String NUMBER_OF_INPUT_CHANNELS_TITLE = "Number of Input Channels";
	/**
	 * Inclusive bounds for the channel list built in initialize: 1 to 120 gives 120 entries.
	 */
	int CHANNEL_MIN = 1;
	int CHANNEL_MAX = 120;
	
	// Input Number System:
	String INPUT_NUMBER_SYSTEM_TITLE = "Input Number System";
	String PARAM_INPUT_NUMBER_SYSTEM = "input_number_system";
	//Number System Items:
	String UNSIGNED_BINARY = "Unsigned Binary";
	String SIGNED_BINARY = "Signed Binary";
	String[] INPUT_NUMBER_SYSTEMS = {UNSIGNED_BINARY, SIGNED_BINARY};
	// Bit Width:
	String PARAM_INPUT_BIT_WIDTH = "input_bit_width";
	String INPUT_BIT_WIDTH_TITLE = "Input Bit Width";
	int INPUT_BITWIDTH_MIN = 1;
	int INPUT_BITWIDTH_MAX = 32;
	
	
	private JComboBox m_numberOfChannelsBox = null;
	private JComboBox m_numberSystemBox = null;
	private JComboBox m_bitWidthBox = null;
	/**
	 * Holds the bit-width box; it is hidden in initialize and nothing shown makes it visible
	 * again.
	 */
	private WPanel m_nonSBFBitWidthPanel = null;
	
	protected ModelBaseClass m_model = null;
	public static int VERTICAL_PADDING = 2;
	public static int HORIZONTAL_PADDING = 4;
	public static int OUTPUT_BITWIDTH_PADDING = 35;



/**
 * 
 * @param model
 *
 * model backing this panel
 */
public InputSpecificationPanel(ModelBaseClass model) throws Exception {
	m_model = model;
	this.initialize();
}

/**
 * Initializes the Panel
 *
 */


protected void initialize() throws Exception {

        // One listener instance serves all three boxes and tells them apart by event source.
        MyActionListener myActionListener = new MyActionListener();
        
    	// getPrivate must return non-null here or initialize throws; the value is shown later in
    	// the bit-width row label, so a value of 2 gives the text TestString 2.
    	String MyValue = m_model.getPrivate("p_pci_arbited_devices").getValue();
    	
		// Create Title
		TitledBorder tb = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Input Specification");
		tb.setTitleFont(DATABASE.CONTROL_FONT);
		this.setBorder(tb);
		

		
// Create Top Layout
		
		BoxLayout mainLayout = new BoxLayout(this, BoxLayout.Y_AXIS);
		this.setLayout(mainLayout);
// Number of input Channels Panel
		
		WPanel numberOfChannelsPanel = new WPanel();
		BoxLayout numberOfChannelLayout = new BoxLayout(numberOfChannelsPanel,BoxLayout.X_AXIS);
		numberOfChannelsPanel.setLayout(numberOfChannelLayout);
		WLabel numberOfChannelsLabel = new WLabel(NUMBER_OF_INPUT_CHANNELS_TITLE);
		numberOfChannelsLabel.setToolTipText(NUMBER_OF_INPUT_CHANNELS_TITLE);
		numberOfChannelsPanel.add(numberOfChannelsLabel);
		m_numberOfChannelsBox = new JComboBox();
		m_numberOfChannelsBox.setFont(DATABASE.CONTROL_FONT);
		m_numberOfChannelsBox.setActionCommand(PARAM_NUMBER_OF_INPUT_CHANNELS);
		
		// Items are strings, not Integers, so modelUpdated must compare and select with strings
		// such as 4, which matches the entry added at i = 4.
		for(int i = CHANNEL_MIN; i<=CHANNEL_MAX; i++){
			m_numberOfChannelsBox.addItem(""+i);
		}
		// Strut of 2 * HORIZONTAL_PADDING, which is 8 pixels with the default of 4, separates the
		// label from the box.
		numberOfChannelsPanel.add(Box.createHorizontalStrut(2*HORIZONTAL_PADDING));
		numberOfChannelsPanel.add(m_numberOfChannelsBox);
		
		this.add(numberOfChannelsPanel);
		this.add(Box.createVerticalStrut(VERTICAL_PADDING));

/**
 * 
 * Input Number System
 * 
 */
		// input number System Panel
		WPanel numberSystemPanel = new WPanel();
		TitledBorder tbNSP = BorderFactory.createTitledBorder(INPUT_NUMBER_SYSTEM_TITLE);
		tbNSP.setTitleFont(DATABASE.CONTROL_FONT);
		numberSystemPanel.setBorder(tbNSP);
		BoxLayout nspBoxLayout = new BoxLayout(numberSystemPanel,BoxLayout.Y_AXIS);
		numberSystemPanel.setLayout(nspBoxLayout);
		
		//Number System Drop Down:
		m_numberSystemBox = new JComboBox(INPUT_NUMBER_SYSTEMS);
		m_numberSystemBox.setFont(DATABASE.CONTROL_FONT);
		m_numberSystemBox.setActionCommand(PARAM_INPUT_NUMBER_SYSTEM);
		numberSystemPanel.add(m_numberSystemBox);
		numberSystemPanel.add(Box.createVerticalStrut(VERTICAL_PADDING));
		
		//Bit width:
		WPanel bitWidthPanel = new WPanel();
		BoxLayout bitWidthBoxLayout = new BoxLayout(bitWidthPanel, BoxLayout.X_AXIS);
		bitWidthPanel.setLayout(bitWidthBoxLayout);
		bitWidthPanel.add(new WLabel("TestString " + MyValue));
		bitWidthPanel.add(Box.createHorizontalStrut(2* HORIZONTAL_PADDING));
		
		// non SBF Bit Width Panel 
		m_nonSBFBitWidthPanel = new WPanel();
		BoxLayout nonSBFBitWidthLayout = new BoxLayout(m_nonSBFBitWidthPanel,BoxLayout.X_AXIS);
		m_nonSBFBitWidthPanel.setLayout(nonSBFBitWidthLayout);
		m_bitWidthBox = new JComboBox();
		 m_bitWidthBox.setFont(DATABASE.CONTROL_FONT);
		 m_bitWidthBox.setActionCommand(PARAM_INPUT_BIT_WIDTH);
		m_nonSBFBitWidthPanel.add(m_bitWidthBox);
		
		// Hidden from the start; BoxLayout skips invisible children, so the bit-width row lays out
		// as if this panel were absent.
		m_nonSBFBitWidthPanel.setVisible(false);
		
		bitWidthPanel.add(m_nonSBFBitWidthPanel);
		bitWidthPanel.add(new WLabel());
		
		numberSystemPanel.add(Box.createVerticalStrut(VERTICAL_PADDING));
		numberSystemPanel.add(bitWidthPanel);
		numberSystemPanel.add(Box.createVerticalStrut(HORIZONTAL_PADDING));
		
		this.add(numberSystemPanel);
		
		
		// Must follow all add calls: the preferred size, and so the minimum, is taken from the
		// finished set of children.
		this.setMinimumSize(this.getPreferredSize());
		// After registering, the direct call sets the initial selections without waiting for a
		// model notification.
		m_model.addModelListener(this);
		this.modelUpdated(m_model);
		// add the action listeners:
		m_numberOfChannelsBox.addActionListener(myActionListener);
		m_numberSystemBox.addActionListener(myActionListener);
		m_bitWidthBox.addActionListener(myActionListener);
	
	}
/**
 * 
 * @return
 * 
 * Always reports this panel as an active listener.
 */
public boolean isActiveListener() {
		return true;
	}
/**
 * 
 * @param model
 * 
 * Refreshes the combo box selections.
 */
public void modelUpdated(ModelBaseClass model) {
	

		// check the selected number of channels:
		
		try {
			// Fixed target selection; the equals check skips setSelectedItem when the box already
			// shows it, which avoids an extra action event. On the first call the channel box
			// shows 1, the first item added, so it switches to 4.
			String value = "4";
			
			//only do something if it's changed
			if(!value.equals(m_numberOfChannelsBox.getSelectedItem())&& true) {
				m_numberOfChannelsBox.setSelectedItem(value);
				
			}
			
			if(!value.equals(m_numberSystemBox.getSelectedItem()) && true ) {
				m_numberSystemBox.setSelectedItem(value);
			}
				
		int bitWidth = 32;
			if(true){
				m_bitWidthBox.setSelectedItem(""+bitWidth);
		}
			
			
			this.validate();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
/**
 * 
 * Action Listener
 *
 */
protected class MyActionListener implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
    
    	Object source = ae.getSource();
    	// JComboBox keeps Object.equals, so these checks compare the event source by identity
    	// against the stored boxes.
    	if(m_numberOfChannelsBox.equals(source)) {
    		try {
    			String mTempValue = ((JComboBox)source).getSelectedItem().toString();
    			
    		} catch(Exception e) { ; }
    	}
    	else if(m_numberSystemBox.equals(source)) {
    		try {
    			String mTempValue = ((JComboBox)source).getSelectedItem().toString();
    			
    		} catch(Exception e) {;}
    	}
    	// Runs for all sources; a null selection makes toString throw, and the empty catch
    	// swallows it.
    	try {
    		String mTempValue = ((JComboBox)source).getSelectedItem().toString();
    		
    	} catch(Exception e) {;}

    // TEST CODE Remove
    	NetlistPrivate myTestPrivate = null;
    	try{
	    	 // When the model has the private looked up here, this block writes 345 to it through
	    	 // WriteablePropertyInterface on every box action.
	    	 myTestPrivate = m_model.getPrivate("Sam1TestPrivate");
	    	 if(myTestPrivate != null) {
		    	 String mTempValue = m_model.getPrivate("Sam1TestPrivate").getValue();
		    ((WriteablePropertyInterface) m_model.getPrivate("Sam1TestPrivate")).setValue("345");
		    mTempValue = m_model.getPrivate("Sam1TestPrivate").getValue();

	    	 }
    } catch (Exception ex){
    	
    	// A private that does not implement WriteablePropertyInterface raises ClassCastException,
    	// which lands here and is ignored.
    	;
    }
	
    	
    }
}
}
