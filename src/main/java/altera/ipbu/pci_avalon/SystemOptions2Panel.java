/*
 * Builds a wizard page with four bordered groups for PCI bus speed, data bus width, clock domains
 * and bus arbiter, labelled from the property table that SystemOptions1Panel supplies.
 * setSharedObjects must run before initialize, because initialize reads the model from OBJBASE,
 * sets each group's selection from model privates and registers the panel as a model listener.
 * actionPerformed writes the speed and width choices back to the model as "0" or "1", while the
 * clock domain and arbiter groups pass their events to InfoPanel. onUpdate copies the model values
 * back into all four groups, and onCancel restores the arbiter choice saved in m_pci_arbiter and
 * m_pci_altera_arbiter. The table, the font and the arbiter panel are static fields shared with
 * the static helpers, so each call to initialize replaces them for all instances.
 */
package altera.ipbu.pci_avalon;

import altera.ipbu.flowbase.SharedObjectsInterface;
import altera.ipbu.flowbase.controls.WPanel;
import altera.ipbu.flowbase.controls.WRadioButton;
import altera.ipbu.flowbase.controls.WizardPanelInterface;
import altera.ipbu.flowbase.netlist.NetlistPrivate;
import altera.ipbu.flowbase.netlist.NetlistPrivateInterface;
import altera.ipbu.flowbase.netlist.model.ModelBaseClass;
import altera.ipbu.flowbase.netlist.model.ModelListener;
import altera.ipbu.flowbase.netlist.model.PCIModelClass;
import altera.ipbu.flowbase.netlist.model.WriteablePropertyInterface;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.border.TitledBorder;

public class SystemOptions2Panel extends WPanel implements ModelListener, ActionListener, WizardPanelInterface{
	
	
	//For the model
	protected PCIModelClass m_model=null;
	
	//for the GUI
	private WPanel pci_bus_speed_panel;	
	/**
	 * Adding both buttons to this group makes them mutually exclusive, so only one speed can be
	 * selected at a time.
	 */
	private ButtonGroup pci_bus_speed_buttongroup = new ButtonGroup();
	private WRadioButton m_33MHz_button=null;
	private WRadioButton m_66MHz_button=null;
	
	private WPanel pci_bus_width_panel;
	private ButtonGroup pci_bus_width_buttongroup = new ButtonGroup();
	private WRadioButton m_32bit_button=null;
	private WRadioButton m_64bit_button=null;
	
	/**
	 * Static so the static helpers below can reach it; each run of initialize replaces it with a
	 * new panel.
	 */
	public static InfoPanel pci_bus_arbiter_panel;
	private InfoPanel pci_clock_domains_panel;
	
    /**
     * Copy of this panel's font, kept for the static AdjustHelpText, which has no instance to ask.
     */
    private static Font m_font;

	//For the SharedObjects
	protected SharedObjectsInterface OBJBASE=null;

	//for the parameter settings
    protected static Hashtable hstPCIAvalon;
    /**
     * Copies of p_pci_arbiter and p_pci_altera_arbiter that onCancel restores from; they are set
     * in initialize's arbiter branches and in onUpdate.
     */
    private String m_pci_arbiter;
    private String m_pci_altera_arbiter;

	
	/**
	 * Nothing is built here; all setup waits for initialize, which needs the shared objects first.
	 */
	public SystemOptions2Panel() {
	}
	
	public void initialize() throws Exception {

		//get the PCIModelClass
		m_model = (PCIModelClass) OBJBASE.getModel();

		//get the hash table data
		hstPCIAvalon = SystemOptions1Panel.getProperties();

		// store the application font
        m_font = this.getFont();
        
        //for layout
		BoxLayout mainLayout = new BoxLayout(this, BoxLayout.Y_AXIS);
		this.setLayout(mainLayout);

		/***********************************/
		/* PCI Bus Speed Panel             */
		/***********************************/
	    pci_bus_speed_panel = new WPanel();
	    TitledBorder tb1 = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), hstPCIAvalon.get("PCI_Bus_Speed.Title").toString());
        tb1.setTitleFont(this.getFont());
	    pci_bus_speed_panel.setBorder(tb1);
		// setBorder(tb1) must come first so that getBorder returns the titled border, which is
		// then wrapped with 4 pixels of inner padding.
		pci_bus_speed_panel.setBorder(BorderFactory.createCompoundBorder(pci_bus_speed_panel.getBorder(), BorderFactory.createEmptyBorder(4, 4, 4, 4)));
	    // A grid of one row with any number of columns places the two buttons side by side at
	    // equal width.
	    pci_bus_speed_panel.setLayout(new GridLayout(1, 0));
	    
	    String value = m_model.getPrivate("p_pci_66mhz").getValue();
	    // Only "1" selects 66 MHz; any other value, including "0", selects 33 MHz.
	    if ( value.equals("1")){
		    m_33MHz_button = new WRadioButton(hstPCIAvalon.get("PCI_Bus_Speed.Button_1").toString(), false);
		    m_66MHz_button = new WRadioButton(hstPCIAvalon.get("PCI_Bus_Speed.Button_2").toString(), true);
	    }
	    else{
		    m_33MHz_button = new WRadioButton(hstPCIAvalon.get("PCI_Bus_Speed.Button_1").toString(), true);
		    m_66MHz_button = new WRadioButton(hstPCIAvalon.get("PCI_Bus_Speed.Button_2").toString(), false);
	    }
	    pci_bus_speed_buttongroup.add(m_33MHz_button);
	    pci_bus_speed_buttongroup.add(m_66MHz_button);
	    // Each button's action command is its own label text, which actionPerformed compares
	    // against the same table entries, so the speed and width labels must all differ.
	    m_33MHz_button.setActionCommand(hstPCIAvalon.get("PCI_Bus_Speed.Button_1").toString());
	    m_66MHz_button.setActionCommand(hstPCIAvalon.get("PCI_Bus_Speed.Button_2").toString());
	    m_33MHz_button.addActionListener(this);
	    m_66MHz_button.addActionListener(this);
	    pci_bus_speed_panel.add(m_33MHz_button);
	    pci_bus_speed_panel.add(m_66MHz_button);
	    this.add(pci_bus_speed_panel);
	    
		/***********************************/
		/* PCI Bus Width Panel             */
		/***********************************/
	    pci_bus_width_panel = new WPanel();
	    TitledBorder tb2 = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), hstPCIAvalon.get("PCI_Bus_Width.Title").toString());
        tb2.setTitleFont(this.getFont());
	    pci_bus_width_panel.setBorder(tb2);
	    pci_bus_width_panel.setBorder(BorderFactory.createCompoundBorder(pci_bus_width_panel.getBorder(), BorderFactory.createEmptyBorder(4, 4, 4, 4)));
	    pci_bus_width_panel.setLayout(new GridLayout(1, 0));
        value = m_model.getPrivate("p_pci_64bit_bus").getValue();
    		
	    // Same rule as for speed: "1" selects 64 bit, anything else selects 32 bit.
	    if ( value.equals("1")){
		    m_32bit_button = new WRadioButton(hstPCIAvalon.get("PCI_Data_Bus_Width.Button_1").toString(), false);
		    m_64bit_button = new WRadioButton(hstPCIAvalon.get("PCI_Data_Bus_Width.Button_2").toString(), true);
	    }
	    else{
		    m_32bit_button = new WRadioButton(hstPCIAvalon.get("PCI_Data_Bus_Width.Button_1").toString(), true);
		    m_64bit_button = new WRadioButton(hstPCIAvalon.get("PCI_Data_Bus_Width.Button_2").toString(), false);
	    }
	    pci_bus_width_buttongroup.add(m_32bit_button);
	    pci_bus_width_buttongroup.add(m_64bit_button);
	    m_32bit_button.setActionCommand(hstPCIAvalon.get("PCI_Data_Bus_Width.Button_1").toString());
	    m_64bit_button.setActionCommand(hstPCIAvalon.get("PCI_Data_Bus_Width.Button_2").toString());
	    m_32bit_button.addActionListener(this);
	    m_64bit_button.addActionListener(this);
	    pci_bus_width_panel.add(m_32bit_button);
	    pci_bus_width_panel.add(m_64bit_button);
	    this.add(pci_bus_width_panel);
	        
		/***********************************/
		/* Clock Domains                  */
		/***********************************/
		pci_clock_domains_panel = new InfoPanel(m_model);		
	    TitledBorder tb3 = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), hstPCIAvalon.get("Clock_Domains.Title").toString());
        tb3.setTitleFont(this.getFont());
		pci_clock_domains_panel.setBorder(tb3);
		pci_clock_domains_panel.setBorder(BorderFactory.createCompoundBorder(pci_clock_domains_panel.getBorder(), BorderFactory.createEmptyBorder(4, 4, 4, 4)));
	    value = m_model.getPrivate("p_pci_single_clock").getValue();
		// A value of "1" selects the button added with id 10, otherwise id 9; onUpdate uses the
		// same mapping.
		if ( !value.equals("1")){
				pci_clock_domains_panel.AddButton(hstPCIAvalon.get("Clock_Domains.Button_1").toString(), hstPCIAvalon.get("Clock_Domains.Button_1_Help").toString(), 9, true);
				pci_clock_domains_panel.AddButton(hstPCIAvalon.get("Clock_Domains.Button_2").toString(), hstPCIAvalon.get("Clock_Domains.Button_2_Help").toString(), 10, false);
				}
				else{
				pci_clock_domains_panel.AddButton(hstPCIAvalon.get("Clock_Domains.Button_1").toString(), hstPCIAvalon.get("Clock_Domains.Button_1_Help").toString(), 9, false);
				pci_clock_domains_panel.AddButton(hstPCIAvalon.get("Clock_Domains.Button_2").toString(), hstPCIAvalon.get("Clock_Domains.Button_2_Help").toString(), 10, true);
				}
		pci_clock_domains_panel.InitializeGUI();		
        this.add(pci_clock_domains_panel);

		
		
		/***********************************/
		/* PCI Bus Arbiter Panel               */
		/***********************************/
		pci_bus_arbiter_panel = new InfoPanel(m_model);
	    TitledBorder tb4 = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), hstPCIAvalon.get("PCI_Bus_Arbiter.Title").toString());
        tb4.setTitleFont(this.getFont());
		pci_bus_arbiter_panel.setBorder(tb4);
		pci_bus_arbiter_panel.setBorder(BorderFactory.createCompoundBorder(pci_bus_arbiter_panel.getBorder(), BorderFactory.createEmptyBorder(4, 4, 4, 4)));
		
	  // A value of "0" here forces the arbiter group into its disabled branch, whatever the host
	  // bridge and master settings are.
	  String sTechnologySupportsPCIMaster = m_model.getTemporaryPrivateValue("TechnologySupportsPCIMaster");
		String myvalue = m_model.getPrivate("p_pci_master").getValue();
		value = m_model.getPrivate("p_pci_host_bridge").getValue(); 
		// The choices 2 to 8 are padded with two spaces on each side, and the current count is
		// padded the same way below so it matches one of them; for example "4" becomes "  4  ".
		Vector vValues = new Vector(7);
		vValues.addElement("  2  ");
		vValues.addElement("  3  ");
		vValues.addElement("  4  ");
		vValues.addElement("  5  ");
		vValues.addElement("  6  ");
		vValues.addElement("  7  ");
		vValues.addElement("  8  ");
		String num_arbited_devices = m_model.getPrivate("p_pci_arbited_devices").getValue();
		 num_arbited_devices = "  "+num_arbited_devices+"  ";
		// The group is disabled when both p_pci_host_bridge and p_pci_master are "0", or when the
		// technology flag is "0". Example: host bridge "0", master "1" and flag "1" make the first
		// test false, so the enabled branch runs.
		if ((value.equals("0")&&myvalue.equals("0"))||sTechnologySupportsPCIMaster.equals("0")){
				pci_bus_arbiter_panel.AddButton(hstPCIAvalon.get("PCI_Bus_Arbiter.Button_1").toString(), hstPCIAvalon.get("PCI_Bus_Arbiter.Button_1_Help").toString(), 11, false);
				pci_bus_arbiter_panel.AddButton(hstPCIAvalon.get("PCI_Bus_Arbiter.Button_2").toString(), hstPCIAvalon.get("PCI_Bus_Arbiter.Button_2_Help").toString(), 12, false);
				pci_bus_arbiter_panel.AddButton(hstPCIAvalon.get("PCI_Bus_Arbiter.Button_3").toString(), hstPCIAvalon.get("PCI_Bus_Arbiter.Button_3_Help").toString(), 13, false);
				pci_bus_arbiter_panel.AddCombo(hstPCIAvalon.get("PCI_Bus_Arbiter.Label_4").toString(), vValues, 14, false, num_arbited_devices);
				pci_bus_arbiter_panel.InitializeGUI();
				m_pci_arbiter = m_model.getPrivate("p_pci_arbiter").getValue();
				m_pci_altera_arbiter = m_model.getPrivate("p_pci_altera_arbiter").getValue();
				// Every choice is built unselected and the combo off, then the whole panel is
				// disabled; the false flag also makes EnableDisableContainer replace the help text
				// through AdjustHelpText.
				EnableDisableContainer (pci_bus_arbiter_panel, false);
				}
				else {
				// Enabled branch: p_pci_arbiter "1" selects the button with id 12, otherwise id
				// 11; the value is also saved for onCancel.
				value = m_model.getPrivate("p_pci_arbiter").getValue();
				m_pci_arbiter = value;
				if ( value.equals("1")){
				pci_bus_arbiter_panel.AddButton(hstPCIAvalon.get("PCI_Bus_Arbiter.Button_1").toString(), hstPCIAvalon.get("PCI_Bus_Arbiter.Button_1_Help").toString(), 11, false);
				pci_bus_arbiter_panel.AddButton(hstPCIAvalon.get("PCI_Bus_Arbiter.Button_2").toString(), hstPCIAvalon.get("PCI_Bus_Arbiter.Button_2_Help").toString(), 12, true);
				}
				else{
				pci_bus_arbiter_panel.AddButton(hstPCIAvalon.get("PCI_Bus_Arbiter.Button_1").toString(), hstPCIAvalon.get("PCI_Bus_Arbiter.Button_1_Help").toString(), 11, true);
				pci_bus_arbiter_panel.AddButton(hstPCIAvalon.get("PCI_Bus_Arbiter.Button_2").toString(), hstPCIAvalon.get("PCI_Bus_Arbiter.Button_2_Help").toString(), 12, false);
				}
			value = m_model.getPrivate("p_pci_altera_arbiter").getValue();
			m_pci_altera_arbiter = value;
			// p_pci_altera_arbiter "1" selects the button with id 13 and turns the device-count
			// combo on; otherwise both are off.
			if ( value.equals("1")){
				pci_bus_arbiter_panel.AddButton(hstPCIAvalon.get("PCI_Bus_Arbiter.Button_3").toString(), hstPCIAvalon.get("PCI_Bus_Arbiter.Button_3_Help").toString(), 13, true);
				pci_bus_arbiter_panel.AddCombo(hstPCIAvalon.get("PCI_Bus_Arbiter.Label_4").toString(), vValues, 14, true, num_arbited_devices);			}
			else{
				pci_bus_arbiter_panel.AddButton(hstPCIAvalon.get("PCI_Bus_Arbiter.Button_3").toString(), hstPCIAvalon.get("PCI_Bus_Arbiter.Button_3_Help").toString(), 13, false);
				pci_bus_arbiter_panel.AddCombo(hstPCIAvalon.get("PCI_Bus_Arbiter.Label_4").toString(), vValues, 14, false, num_arbited_devices);			}
			pci_bus_arbiter_panel.InitializeGUI();	}
		
        this.add(pci_bus_arbiter_panel);
		
		//make this class a modelListener
		m_model.addModelListener(this);
		modelUpdated(m_model);		
	}

	/**
	 * Recursively sets the enabled state of every component below c; Swing components are
	 * Containers, so nested levels are reached and leaves simply have no children. Afterwards it
	 * acts on the static arbiter panel, whatever c was: enabling fires the selected arbiter button
	 * again, and disabling swaps in the disabled help text.
	 */
	public static void EnableDisableContainer (Container c, boolean isEnabled) {
         	 
         Component com[] = c.getComponents ();  
         for (int i=0;i<com.length;i++)   {  
           com[i].setEnabled (isEnabled);  
           if (com[i] instanceof Container)   {  
             EnableDisableContainer ((Container)com[i],isEnabled);  
           }  
         }
         if ( isEnabled )
         	AdjustPanelComponents();
         else
         	AdjustHelpText();
                   
	}
	
	/**
	 * Rebuilds the titled border of the arbiter panel's help area with the arbiter title and the
	 * saved font, then shows the disabled-help text in its label.
	 */
	private static void AdjustHelpText(){
			//Adjust the text help Panel
			TitledBorder tb1 = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), hstPCIAvalon.get("PCI_Bus_Arbiter.Title").toString());
	        tb1.setTitleFont(m_font);
			pci_bus_arbiter_panel.myTextPanel.setBorder(tb1);
			// The recursive disable has just greyed this label, so it is enabled again to keep the
			// explanation readable.
			pci_bus_arbiter_panel.myTextPaneLabel.setEnabled (true);  
			pci_bus_arbiter_panel.myTextPaneLabel.setText( hstPCIAvalon.get("PCI_Bus_Arbiter.Disabled_Help").toString().toString());

	}
	
	/**
	 * Finds the button whose model is the group's current selection and hands the panel an
	 * ActionEvent with that button's command, so InfoPanel applies that choice again. If no button
	 * is selected, the loop ends on the last button and that one is fired.
	 */
	private static void AdjustPanelComponents(){
		//Re-fire the action of the selected arbiter button
		WRadioButton btn = null;
		Enumeration e = pci_bus_arbiter_panel.myButtonGroup.getElements();
		while(e.hasMoreElements()){
			 btn = (WRadioButton) e.nextElement();
			if (btn.getModel() == pci_bus_arbiter_panel.myButtonGroup.getSelection()) 
				break;
		}
		ActionEvent ae = new ActionEvent(btn, 101, btn.getActionCommand());
        pci_bus_arbiter_panel.actionPerformed(ae);
        
                	
	}


	public void modelUpdated(ModelBaseClass model) {
	}

	
 /**
  * Ignores events while the model reports it is notifying. Otherwise it compares the command with
  * the speed labels, then with the width labels, and writes "0" or "1" to the matching private.
  * Example: clicking the 66 MHz button gives the Button_2 label, so p_pci_66mhz becomes "1".
  * Commands from other buttons match neither chain and change nothing. Exceptions are printed, not
  * rethrown.
  */
 @Override
 public void actionPerformed(ActionEvent ae) { 
         NetlistPrivate myTestPrivate = null;
         
         try{
         if ( m_model.isNotifying() )
           return;
         String actionCommand = ae.getActionCommand();

		
		//Map the selected button to the p_pci_66mhz private
		if(actionCommand.equals(hstPCIAvalon.get("PCI_Bus_Speed.Button_1").toString())) {
			myTestPrivate = m_model.getPrivate("p_pci_66mhz");
         	// The private is written only if the model has it; a missing private leaves the model
         	// unchanged.
         	if (myTestPrivate != null){
                  	((WriteablePropertyInterface) m_model.getPrivate("p_pci_66mhz")).setValue("0");                    
         	}						
		} else if (actionCommand.equals(hstPCIAvalon.get("PCI_Bus_Speed.Button_2").toString())) {
			myTestPrivate = m_model.getPrivate("p_pci_66mhz");
         	if (myTestPrivate != null){         		         		         		
                  ((WriteablePropertyInterface) m_model.getPrivate("p_pci_66mhz")).setValue("1");                  
         	}
		}

	
		//Map the selected button to the p_pci_64bit_bus private
		if(actionCommand.equals(hstPCIAvalon.get("PCI_Data_Bus_Width.Button_1").toString())){					
         	myTestPrivate = m_model.getPrivate("p_pci_64bit_bus");
         	if (myTestPrivate != null){         		
         		((WriteablePropertyInterface) m_model.getPrivate("p_pci_64bit_bus")).setValue("0");
         	}		         
		} else if (actionCommand.equals(hstPCIAvalon.get("PCI_Data_Bus_Width.Button_2").toString())){
			myTestPrivate = m_model.getPrivate("p_pci_64bit_bus");
         	if (myTestPrivate != null){         		         	
         			((WriteablePropertyInterface) m_model.getPrivate("p_pci_64bit_bus")).setValue("1");         		
         	}
		}
         }
         catch (Exception e) {
		      e.printStackTrace();
         }
	} 

	@Override
	public String getName() {
		// Tab title read from the shared table, which is filled by the first call to initialize.
		return hstPCIAvalon.get("Tab2").toString();
	}

	

	public void setWizardPrivates(NetlistPrivateInterface privates) {
	}

	/**
	 * Accepts the page without any further check.
	 */
	public boolean onFinish() {
		return true;
	}

	/**
	 * Restores the arbiter selection from the saved values: arbiter "1" with the second value "1"
	 * gives "13", arbiter "1" alone gives "12", and anything else gives "11". It then finds the
	 * button with that action command, selects it and passes the event to InfoPanel's handler.
	 */
	public void onCancel() {
		try{
		//reset the radio button in the arbiter panel
		WRadioButton btn = null;
		String actionCommand = "";
		
		if ( m_pci_arbiter.equalsIgnoreCase("1") ){
			if ( m_pci_altera_arbiter.equalsIgnoreCase("1") ){
				actionCommand = "13";
			}
			else{
				actionCommand = "12";
			}
		}
		else{
			actionCommand = "11";
		}

		
		Enumeration e = pci_bus_arbiter_panel.myButtonGroup.getElements();
		while(e.hasMoreElements()){
			 btn = (WRadioButton) e.nextElement();
			if ( btn.getActionCommand().equalsIgnoreCase(actionCommand) )
				break;
		}
		
		// If no button's command matched, btn still holds the last button in the group, and that
		// button is selected.
		btn.setSelected(true);
		
		
		ActionEvent ae = new ActionEvent(btn, 101, actionCommand);
		pci_bus_arbiter_panel.actionPerformed(ae);
		}
		catch (Exception e) {
		      e.printStackTrace();
	         }
		
	}

	/**
	 * Copies the current model values back into all four groups. Speed and width events go through
	 * this panel's actionPerformed, which writes the same value back, and clock and arbiter events
	 * go through each InfoPanel's handler. The saved arbiter values are refreshed so that a later
	 * onCancel returns to them.
	 */
	public void onUpdate() {
		try{
		System.out.println(" In onUpdate() Panel 2 ");
		
		// Notifications are turned off for the whole re-sync and turned back on at the end of the
		// try block.
		m_model.disableNotifications();
		
		
		//reset the radio button in the speed panel
		WRadioButton btn = null;
		String actionCommand = "";	
			
		String p_pci_66mhz = m_model.getPrivate("p_pci_66mhz").getValue();
		
		if ( p_pci_66mhz.equalsIgnoreCase("1") ){
			actionCommand = hstPCIAvalon.get("PCI_Bus_Speed.Button_2").toString();
			btn = m_66MHz_button;
		}
		else{
			actionCommand = hstPCIAvalon.get("PCI_Bus_Speed.Button_1").toString();
			btn = m_33MHz_button;
		}
		// setSelected on a radio button does not fire an ActionEvent, so each step builds the
		// event itself and calls the handler directly.
		btn.setSelected(true);
		ActionEvent ae = new ActionEvent(btn, 101, actionCommand);
		actionPerformed(ae);
		
		//reset the radio button in the 64 panel
		String p_pci_64bit_bus = m_model.getPrivate("p_pci_64bit_bus").getValue();
		if ( p_pci_64bit_bus.equalsIgnoreCase("1") ){
			actionCommand = hstPCIAvalon.get("PCI_Data_Bus_Width.Button_2").toString();
			btn = m_64bit_button;
		}
		else{
			actionCommand = hstPCIAvalon.get("PCI_Data_Bus_Width.Button_1").toString();
			btn = m_32bit_button;
		}
		btn.setSelected(true);
		
		ae = new ActionEvent(btn, 101, actionCommand);
		actionPerformed(ae);
		
		//reset the radio button in the clock domain panel
		String p_pci_single_clock = m_model.getPrivate("p_pci_single_clock").getValue();
		
		// The same mapping as in initialize: "1" picks the button with command "10", anything else
		// "9".
		if ( p_pci_single_clock.equalsIgnoreCase("1") ){
			actionCommand = "10";
		}
		else{
			actionCommand = "9";
		}
		
		Enumeration e = pci_clock_domains_panel.myButtonGroup.getElements();
		while(e.hasMoreElements()){
			 btn = (WRadioButton) e.nextElement();
			if ( btn.getActionCommand().equalsIgnoreCase(actionCommand) )
				break;
		}		
		btn.setSelected(true);
		ae = new ActionEvent(btn, 101, actionCommand);
		pci_clock_domains_panel.actionPerformed(ae);
		
		//reset the radio button and combo box for th arbiter
		String p_pci_arbiter = m_model.getPrivate("p_pci_arbiter").getValue();
		String p_pci_altera_arbiter = m_model.getPrivate("p_pci_altera_arbiter").getValue();
		// Refreshing the saved values makes onCancel restore this state rather than the state at
		// initialize.
		m_pci_arbiter = p_pci_arbiter;
		m_pci_altera_arbiter = p_pci_altera_arbiter;
		
		String p_pci_arbited_devices = m_model.getPrivate("p_pci_arbited_devices").getValue();
		// The assignment inside the argument pads the count the same way as the combo entries; for
		// example "3" becomes "  3  ".
		pci_bus_arbiter_panel.AdjustComboValues(pci_bus_arbiter_panel.myButtonPanel, "", p_pci_arbited_devices="  "+p_pci_arbited_devices+"  ");
		
		// Example: p_pci_arbiter "1" and p_pci_altera_arbiter "0" give "12".
		if ( p_pci_arbiter.equalsIgnoreCase("1") ){
			if ( p_pci_altera_arbiter.equalsIgnoreCase("1") ){
				actionCommand = "13";
			}
			else{
				actionCommand = "12";
			}
		}
		else{
			actionCommand = "11";
		}
		
		Enumeration e1 = pci_bus_arbiter_panel.myButtonGroup.getElements();
		while(e1.hasMoreElements()){
			 btn = (WRadioButton) e1.nextElement();
			if ( btn.getActionCommand().equalsIgnoreCase(actionCommand) )
				break;
		}
		btn.setSelected(true);
		ae = new ActionEvent(btn, 101, actionCommand);
		pci_bus_arbiter_panel.actionPerformed(ae);
		

		
		m_model.enableNotifications();
		}
		catch (Exception e) {
		      e.printStackTrace();
	         }
		
	}

	public void onWizardPageKeyEvent(int keyCode) {
	}

	public WPanel getPanel() {
		return this;
	}
	public void uninitialize() throws Exception {
	}
	
	/**
	 * Must be called before initialize, which reads the model through these shared objects.
	 */
	public void setSharedObjects(SharedObjectsInterface sharedObjects) {
		OBJBASE=sharedObjects;
		
	}
	/**
	 * Returns this panel for the three interface names it answers to and null for any other id; id
	 * must not be null.
	 */
	public Object getNextGenerationObject(String id) {
		if (id.equals("BaseInterface"))
			return this;
		else if (id.equals("SharedAccessInterface"))
			return this;
		else if (id.equals("WizardPanelInterface"))
			return this;
		return null;
	}
}
