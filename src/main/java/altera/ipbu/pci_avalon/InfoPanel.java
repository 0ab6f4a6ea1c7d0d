/*
 * Builds a settings panel for a PCI core: a column of radio buttons with an info pane showing the
 * chosen button's label and text, plus optional combo boxes for arbited devices, page count and
 * page size. Callers register data with AddButton and AddCombo, set the page vectors and defaults,
 * and then call InitializeGUI, which reads the collected lists to build the controls. All controls
 * report to actionPerformed, which switches on the numeric action command and writes the matching
 * private properties of the model. Page-count and page-size changes refill the page-size combo and
 * recompute the bus access address width.
 */
package altera.ipbu.pci_avalon;

import altera.ipbu.flowbase.controls.WLabel;
import altera.ipbu.flowbase.controls.WPanel;
import altera.ipbu.flowbase.controls.WRadioButton;
import altera.ipbu.flowbase.controls.WTextArea;
import altera.ipbu.flowbase.exceptions.OutOfRangeException;
import altera.ipbu.flowbase.netlist.NetlistPrivate;
import altera.ipbu.flowbase.netlist.model.ModelBaseClass;
import altera.ipbu.flowbase.netlist.model.ModelListener;
import altera.ipbu.flowbase.netlist.model.PCIModelClass;
import altera.ipbu.flowbase.netlist.model.WriteablePropertyInterface;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.LookAndFeel;
import javax.swing.border.TitledBorder;

/**
 * Lays out two children side by side: the button panel and then the text panel, added only at the
 * end of InitializeGUI.
 */
public class InfoPanel extends WPanel  implements ModelListener, ActionListener
{
	// Variables to maintain the Label and display information for the various organized buttons.
	List buttonLabelList = null;
	/**
	 * Parallel to buttonLabelList and buttonResourceIDList; index i in each describes the i-th
	 * button added.
	 */
	List buttonInfoTextList = null;
	/**
	 * Resource IDs are stored as decimal strings because they become the buttons' action commands.
	 */
	List buttonResourceIDList = null;
	/**
	 * Number of AddButton calls so far; InitializeGUI creates exactly this many radio buttons.
	 */
	int buttonCount = 0;
	/**
	 * Index of the button shown as selected; it stays 0 when no button was added as selected, so
	 * the first button starts selected.
	 */
	int buttonSelected = 0;
    /**
     * Set only by AddButton; clicks change buttonSelected but not this value.
     */
    int resourceIDSelected = 0;
	
	//variables to layout the controls for this page	
	LayoutManager myLayoutManager = null;
	/**
	 * Groups the radio buttons so selecting one deselects the rest.
	 */
	public ButtonGroup myButtonGroup = null;
	protected WPanel myButtonPanel = null;
	public WPanel myTextPanel  = null;
	public WTextArea myTextPaneLabel  = null;
	GridBagConstraints myLayoutConstraints = null;
	
	//variables to maintain the comboBox and label information
	List comboLabelList = null;
	List comboResourceIDList = null;
	List defaultComboSelectionList = null;
	/**
	 * Keys are the combo index as a string ("0", "1", ...) taken from comboCount at the time of
	 * AddCombo; values are the item vectors.
	 */
	Hashtable hstcomboValues = new Hashtable();
	int comboCount = 0;
	int comboSelected = 0;
	/**
	 * Overwritten on every AddCombo call, so the enabled flag of the last call sets the initial
	 * enabled state of every combo and its label.
	 */
	boolean bcomboSelected = false;
	
	protected PCIModelClass m_model = null;
	/**
	 * Holds the combo created last in InitializeGUI; command "14" reads its selection.
	 */
	private JComboBox mycomboBox;
	private WLabel mywlabel; 
	/**
	 * The four vectors and four default strings below are filled by the setters and chosen between
	 * by the "1" (hard-wired) or other value of the address-map property.
	 */
	private Vector m_vPageNumbersForFixedAddress;
	private Vector m_vPageNumbersForDynamicAddress;
	private Vector m_vPageSizesForFixedAddress;
	private Vector m_vPageSizesForDynamicAddress;
	private String m_sDefaultPageNumberForFixedAddress;
	private String m_sDefaultPageNumberForDynamicAddress;
	private String m_sDefaultPageSizeForFixedAddress;
	private String m_sDefaultPageSizeForDynamicAddress;
	/**
	 * Holds the command being handled; it is non-null only while actionPerformed runs, since the
	 * finally block resets it.
	 */
	private String actionCommand;
	

	/**
	 * Method to set the Page Numbers for Fixed Address.
	 * This is a vector which is used to populated the Page Count combo box when
	 * Hard wired Address mapping is selected for PBA and is dependant on 
	 * the Avalon Data Width property.  
	 *  @param pvPageNumbersForFixedAddress
	 */
	public void setPageNumbersForFixedAddress(Vector pvPageNumbersForFixedAddress)
	{
		// Must be set before AdjustComboValues refills the page-count combo, because
		// PopulateComboBox reads the vector's size.
		m_vPageNumbersForFixedAddress = pvPageNumbersForFixedAddress;
	}
	
	/**
	 * Method to set the Page Numbers for Dynamnic Address.
	 * This is a vector which is used to populated the Page Count combo box when
	 * Dynamic Address mapping is selected for PBA and is dependant on 
	 * the Avalon Data Width property.  
	 *  @param pvPageNumbersForDynamicAddress
	 */
	public void setPageNumbersForDynamicAddress(Vector pvPageNumbersForDynamicAddress)
	{
		m_vPageNumbersForDynamicAddress = pvPageNumbersForDynamicAddress;
	}
	
	/**
	 * Method to set the Page Sizes BitWidth for Fixed Address.
	 * This is a vector which is used to populated the Page Size combo box when
	 * Hard wired Address mapping is selected for PBA and is dependant on 
	 * the Avalon Data Width property.  
	 *  @param pPageSizesForFixedAddress
	 */
	public void setPageSizesForFixedAddress(Vector pPageSizesForFixedAddress)
	{
		m_vPageSizesForFixedAddress = pPageSizesForFixedAddress;
	}
	
	/**
	 * Method to set the Page Sizes BitWidth for Dynamic Address.
	 * This is a vector which is used to populated the Page Size combo box when
	 * Dynamic Address mapping is selected for PBA and is dependant on 
	 * the Avalon Data Width property.  
	 *  @param pPageSizesForDynamicAddress
	 */
	public void setPageSizesForDynamicAddress(Vector pPageSizesForDynamicAddress)
	{
		m_vPageSizesForDynamicAddress = pPageSizesForDynamicAddress;
	}
	
	/**
	 * Method to set the Default Page Number Selection for Fixed Address.
	 * This is the default item that needs to be set into the Page Count combo box
	 * when Hard wired Address mapping is selected for PBA and is dependant on 
	 * the Avalon Data Width property.  
	 *  @param sDefaultPageNumberForFixedAddress
	 */
	public void setDefaultPageNumberForFixedAddress(String sDefaultPageNumberForFixedAddress)
	{
		m_sDefaultPageNumberForFixedAddress = sDefaultPageNumberForFixedAddress;
	}
	
	/**
	 * Method to set the Default Page Number Selection for Dynamic Address.
	 * This is the default item that needs to be set into the Page Count combo box
	 * when Dynamic Address mapping is selected for PBA and is dependant on 
	 * the Avalon Data Width property.  
	 *  @param sDefaultPageNumberForDynamicAddress
	 */
	public void setDefaultPageNumberForDynamicAddress(String sDefaultPageNumberForDynamicAddress)
	{
		m_sDefaultPageNumberForDynamicAddress = sDefaultPageNumberForDynamicAddress;
	}

	/**
	 * Method to set the Default Page Size Selection for Fixed Address.
	 * This is the default item that needs to be set into the Page Size combo box
	 * when Hard wired Address mapping is selected for PBA and is dependant on 
	 * the Avalon Data Width property.  
	 *  @param sDefaultPageSizeForFixedAddress
	 */
	public void setDefaultPageSizeForFixedAddress(String sDefaultPageSizeForFixedAddress)
	{
		m_sDefaultPageSizeForFixedAddress = sDefaultPageSizeForFixedAddress;
	}
	
	/**
	 * Method to set the Default Page Size Selection for Dynamic Address.
	 * This is the default item that needs to be set into the Page Size combo box
	 * when Dynamic Address mapping is selected for PBA and is dependant on 
	 * the Avalon Data Width property.  
	 *  @param sDefaultPageSizeForDynamicAddress
	 */
	public void setDefaultPageSizeForDynamicAddress(String sDefaultPageSizeForDynamicAddress)
	{
		m_sDefaultPageSizeForDynamicAddress = sDefaultPageSizeForDynamicAddress;
	}
	
	
	/**
	 * This is the Constructor for the InfoPanel Class.
	 * This class can be used to display organive buttons, which would flow
	 * vertically and the related information regarding these buttons would added
	 * by using the method AddButton. It also adds Combo boxes and the related information
	 * regarding Combo boxes with the Method AddCombo.
	 @param model - The model this property page will update
	 */
	public InfoPanel(PCIModelClass model)
	{
		// A one-row GridLayout with zero columns places each added child in a new column.
		super(new GridLayout(1, 0));
		// Set up the model
		m_model = model;
		
		//setup the button list
		buttonLabelList = new List();
		buttonInfoTextList = new List();
		buttonCount = 0;
		buttonSelected = 0;
		myLayoutManager = new GridBagLayout();
		myLayoutConstraints = new GridBagConstraints();
		myButtonGroup = new ButtonGroup();
		buttonResourceIDList = new List();
		
		//setup the combo list
		comboLabelList = new List();
		comboResourceIDList = new List();
		defaultComboSelectionList = new List();

		// Registering first and then calling modelUpdated validates the panel against the model's
		// current state once at construction.
		m_model.addModelListener(this);
		modelUpdated(m_model);

	}
	
	/**
	 * Returns the resource ID of the last button added with passedSelected true, or 0 if none was;
	 * later clicks do not change it.
	 */
	public int  getSelectedResourceID()
	{
		return resourceIDSelected;
	}
	
	/**
	 * This method is used to add the label, values and default selection
	 * of the various combo boxes which need to be added to the
	 * InfoPanel.
	 */
	
	public void AddCombo(String passedButtonLabel, Vector vValues, int passedResourceID, boolean passedEnabled, String defaultSelection )
	{
		// Each call appends to the parallel combo lists, so the call order fixes the order and
		// grid rows of the combos in InitializeGUI.
		comboLabelList.add(passedButtonLabel);
		bcomboSelected = passedEnabled;
		// The key is taken before comboCount is incremented, so the first combo's values are
		// stored under "0".
		hstcomboValues.put(Integer.toString(comboCount), vValues);
		// An empty string here means InitializeGUI leaves the combo on its own initial selection.
		defaultComboSelectionList.add(defaultSelection);
		// This string becomes the combo's action command and so selects the actionPerformed
		// branch, e.g. 17 for page count or 18 for page size.
		comboResourceIDList.add(Integer.toString(passedResourceID));
		comboCount++;
	}
	
	/**
	 * Toggles every combo box and label that is a direct child of c; radio buttons are left as
	 * they are.
	 */
	private void EnableDisableCombo(Container c, boolean isEnabled)
	{
	    	Component[] components = c.getComponents(); 
	    	for (int i = 0 ;  i < components.length ;  i ++ ) 
	    	{
	    		if (components[i] instanceof JComboBox || components[i] instanceof WLabel )
	    		{
	    			components[i].setEnabled(isEnabled);
	    		}
	    	}
    }
	

	 
	/**
	 * When sNumArbitedDevices is "0", refills the page-count ("17") and page-size ("18") combos
	 * from the fixed or dynamic vectors chosen by sFixedAddressMap and selects their stored
	 * defaults. Otherwise it only selects that value in the arbited-devices combo ("14"). It
	 * finishes by evening out the combo widths.
	 */
	public void AdjustComboValues(Container c, String sFixedAddressMap, String sNumArbitedDevices)
	{
		JComboBox jcmbBox = null;
		Vector vValues;
		
    	Component[] components = c.getComponents(); 
    	for (int i = 0 ;  i < components.length ;  i ++ ) 
    	{
    		if (components[i] instanceof JComboBox)
    		{
    			jcmbBox = (JComboBox) components[i];
    			if (sNumArbitedDevices.equalsIgnoreCase("0"))
    			{
    				if (jcmbBox.getActionCommand().equals("17"))
    				{
    					vValues = getPageNumberVector(sFixedAddressMap);
    					// Passing 0 trims nothing, so the full vector is shown.
    					PopulateComboBox(jcmbBox, vValues, 0);
    					jcmbBox.setSelectedItem(getPageNumberDefSelection(sFixedAddressMap));
					}
    				else if (jcmbBox.getActionCommand().equals("18"))
    				{
    					vValues = getPageSizeVector(sFixedAddressMap);
    					PopulateComboBox(jcmbBox, vValues, 0);
    					jcmbBox.setSelectedItem(getPageSizeDefSelection(sFixedAddressMap));
    				}
    			}
    			else
    			{
    				if (jcmbBox.getActionCommand().equals("14"))
    				{
    					// setSelectedItem matches with equals, so sNumArbitedDevices must equal an
    					// item of the combo exactly to take effect.
    					jcmbBox.setSelectedItem(sNumArbitedDevices);
    				}
    			}
    		}
    	}
    	// Widths are recomputed after refilling because the new items can change a combo's
    	// preferred width.
    	AdjustComboSize(c);
	}
	
	
	/**
	 * Gives every combo box that is a direct child of c the same preferred width, the largest
	 * among them, and returns that width (0 when c has no combo). For example, combos preferring
	 * 80 and 120 pixels both become 120 wide, each keeping its own height.
	 */
	public int AdjustComboSize(Container c)
	{
		JComboBox jcmbBox = null;
		WLabel wlabel = null;
		int comboSize = 0;
		
    	Component[] components = c.getComponents(); 
    	for (int i = 0 ;  i < components.length ;  i ++ ) 
    	{
    		if (components[i] instanceof JComboBox)
    		{
    			jcmbBox = (JComboBox) components[i];
    			if (comboSize < jcmbBox.getPreferredSize().width)
    			{
    				comboSize = jcmbBox.getPreferredSize().width;
    			}
    		}
    	}
    	
    	// The second pass needs the maximum from the first pass, so the two loops cannot be
    	// merged.
    	for (int i = 0 ;  i < components.length ;  i ++ ) 
    	{
    		if (components[i] instanceof JComboBox)
    		{
    			jcmbBox = (JComboBox) components[i];
    			Dimension dim = new Dimension(comboSize, jcmbBox.getPreferredSize().height);
    			jcmbBox.setPreferredSize(dim);
    		}
    	}
    	
		return comboSize;
	}
	
	
	/**
	 * Replaces the combo's items with the first size() minus inumValues entries of vValues; for
	 * example, 10 entries with inumValues 3 keep entries 0 through 6.
	 */
	private void PopulateComboBox(JComboBox jcmbBox, Vector vValues, int inumValues)
	{
		// Removing and adding items can make JComboBox fire action events, so the listener is
		// detached to keep the refill from re-entering actionPerformed.
		jcmbBox.removeActionListener(this);
		jcmbBox.removeAllItems();
		for( int i = 0; i < (vValues.size() - inumValues); i++ )
		{
			jcmbBox.addItem(vValues.elementAt(i));				
		}
		// The listener is back in place before callers call setSelectedItem, so that selection can
		// reach actionPerformed.
		jcmbBox.addActionListener(this);
	}
	
	
			 	    	
    /**
     * Appends one button's label, info text and resource ID; if several calls pass passedSelected
     * true, the last one wins.
     */
    public void  AddButton(String passedButtonLabel, String passedInfoString, int passedResourceID, boolean passedSelected)
    {
	  	// Incrementing first makes buttonCount - 1 the index of the button just added.
	  	buttonCount++;
        buttonLabelList.add(passedButtonLabel);
        buttonInfoTextList.add(passedInfoString);

    	buttonResourceIDList.add(Integer.toString(passedResourceID));

    	if (passedSelected)
    	{
    		buttonSelected = buttonCount -1;
    		resourceIDSelected = passedResourceID;
    	}
        
    }
    
    /**
     * Must run after all AddButton and AddCombo calls, since it builds controls only from the
     * counts and lists gathered so far. Calling it again creates a new button panel and adds the
     * panels a second time.
     */
    public void InitializeGUI()
    {
        // Set up the constraints
        myLayoutConstraints.gridx = 0;
        myLayoutConstraints.gridy = 0;
        myLayoutConstraints.weightx = 1.0;
        myLayoutConstraints.weighty = 1.0;
        myLayoutConstraints.anchor = GridBagConstraints.WEST ;
        
        myButtonPanel = new WPanel();   
        myButtonPanel.setLayout(myLayoutManager);
        for (int i = 0; i < buttonCount; i++)
        {
        	WRadioButton loopButton;
        	// The initially selected button is the one at buttonSelected, which AddButton set from
        	// passedSelected.
        	if (buttonSelected == i)
        	{
        		loopButton = new WRadioButton(buttonLabelList.getItem(i), true);
        	}
        	else 
        	{
	            loopButton = new WRadioButton(buttonLabelList.getItem(i));
        	} 
        	myButtonGroup.add(loopButton);
        	// The resource ID string becomes the button's action command, which actionPerformed
        	// switches on.
        	loopButton.setActionCommand(buttonResourceIDList.getItem(i));            
        	loopButton.addActionListener(this);
        	myButtonPanel.add(loopButton, myLayoutConstraints);
        	myLayoutConstraints.gridy++;
        }

        //Place the text label on the right.
        myTextPanel = new WPanel();
        // A read-only text area with the label border, colours and font installed, so the
        // multi-line info text looks like a label.
        myTextPaneLabel = new WTextArea();
        myTextPaneLabel.setEditable(false);
        // Wraps the current border with a 4-pixel empty border to pad the text inside.
        myTextPaneLabel.setBorder(BorderFactory.createCompoundBorder(myTextPaneLabel.getBorder(), BorderFactory.createEmptyBorder(4,4,4,4)));
        LookAndFeel.installBorder(myTextPaneLabel,"Label.border");
        LookAndFeel.installColorsAndFont(myTextPaneLabel,
        "Label.background",
        "Label.foreground",
        "Label.font");
        myTextPanel.add(myTextPaneLabel);
        
        // Shows the info text of the initially selected button and titles the text panel with its
        // label.
        for (int i = 0; i < buttonCount; i++)
        {
        	if (buttonSelected == i)
        	{
        		// Create a titled border with default settings.
        		TitledBorder tb1 = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), buttonLabelList.getItem(i));
        		// The title uses the panel's own font rather than the default titled-border font.
        		tb1.setTitleFont(this.getFont());
        		myTextPanel.setBorder(tb1);  
        		myTextPaneLabel.setText(buttonInfoTextList.getItem(i));
        	}
        }  
       
        // Combos are placed in rows below the last button, each row one step further down.
        for (int i = 0; i < comboCount; i++)
        {
    	 	// With a single combo, the combo comes first at a 20-pixel inset and its label follows
    	 	// in the same cell, pushed right by the combo's width plus 30 pixels.
    	 	if (comboCount < 2)
    	 	{
    	 		myLayoutConstraints.gridy++;
    	 		myLayoutConstraints.insets = new Insets(0,  20, 0, 0);
    	 		mycomboBox = new JComboBox((Vector)hstcomboValues.get(Integer.toString(i)));
        		// A default of "" skips setSelectedItem, leaving the JComboBox on its first item.
        		if (!defaultComboSelectionList.getItem(i).equals(""))
        		{
        			mycomboBox.setSelectedItem(defaultComboSelectionList.getItem(i));
        		}
        		// Every combo and label takes the enabled state from the last AddCombo call.
        		mycomboBox.setEnabled(bcomboSelected);
        		mycomboBox.setActionCommand(comboResourceIDList.getItem(i));     
        		mycomboBox.addActionListener(this);
        		myButtonPanel.add(mycomboBox, myLayoutConstraints);

        		// The label shares the combo's grid cell; the larger left inset moves it to the
        		// right of the combo.
        		myLayoutConstraints.insets = new Insets(0,  mycomboBox.getPreferredSize().width + 30, 0, 0);
        		mywlabel = new WLabel(comboLabelList.getItem(i));
        		mywlabel.setEnabled(bcomboSelected);
        		myButtonPanel.add(mywlabel, myLayoutConstraints);
    	 	}
    	 	else
    	 	{
        		myLayoutConstraints.gridy++;
        		// With two or more combos, the label comes first at a 10-pixel inset and the combo
        		// is placed after the widest label, so all combos line up in one column.
        		myLayoutConstraints.insets = new Insets(0,  10, 0, 0);
        		mywlabel = new WLabel(comboLabelList.getItem(i));
        		mywlabel.setEnabled(bcomboSelected);
        		myButtonPanel.add(mywlabel, myLayoutConstraints);
        		// For example, if the widest label is 90 pixels, every combo starts 120 pixels
        		// from the cell's left edge.
        		myLayoutConstraints.insets = new Insets(0,  getOptimumLabelwidth() + 30, 0, 0);

        		mycomboBox = new JComboBox((Vector)hstcomboValues.get(Integer.toString(i)));
        		if (!defaultComboSelectionList.getItem(i).equals(""))
        		{
        			mycomboBox.setSelectedItem(defaultComboSelectionList.getItem(i));
        		}
        		mycomboBox.setEnabled(bcomboSelected);
        		mycomboBox.setActionCommand(comboResourceIDList.getItem(i));     
        		mycomboBox.addActionListener(this);
        		myButtonPanel.add(mycomboBox, myLayoutConstraints);
    	 	}
        }
        
        // Evens out the combo widths after all combos have been created.
        AdjustComboSize(myButtonPanel);
        
        // With no buttons and no combos, neither panel is added and the InfoPanel stays empty.
        if (buttonCount > 0 || comboCount > 0 )
        {
        	add(myButtonPanel);
        	add(myTextPanel);
        }
	}

    /**
     * Returns the largest preferred width among all combo labels by building a throwaway WLabel
     * for each; 0 when there are no combos.
     */
    private int getOptimumLabelwidth()
    {
    	int returnwidth = 0;
    	
        for (int i = 0; i < comboCount; i++)
        {
         	WLabel mywlabel = new WLabel(comboLabelList.getItem(i));
         	if (mywlabel.getPreferredSize().width > returnwidth)
         	{
         		returnwidth = mywlabel.getPreferredSize().width;
         	}
        }
        
		return returnwidth;
    }
    
    /**
     * A value of "1" selects the hard-wired (fixed) vector; any other value selects the dynamic
     * one.
     */
    private Vector getPageNumberVector(String sFixedAddressMap)
    {
    	Vector vValues;
    	if (sFixedAddressMap.equals("1"))
    	{
    		vValues = m_vPageNumbersForFixedAddress;
    	}
    	else
    	{
    		vValues = m_vPageNumbersForDynamicAddress;
    	}
    	return vValues;
    }
    
    /**
     * Follows the same "1" rule as getPageNumberVector, for the default page-count item.
     */
    private String getPageNumberDefSelection(String sFixedAddressMap)
    {
    	if (sFixedAddressMap.equals("1"))
    	{
    		return m_sDefaultPageNumberForFixedAddress;
    	}
    	else
    	{
    		return m_sDefaultPageNumberForDynamicAddress;
    	}
    }
    
    private Vector getPageSizeVector(String sFixedAddressMap)
    {
    	Vector vecValues;
    	if (sFixedAddressMap.equals("1"))
    	{
    		vecValues = m_vPageSizesForFixedAddress;
    	}
    	else
    	{
    		vecValues = m_vPageSizesForDynamicAddress;
    	}
    	return vecValues;
    }
    
    private String getPageSizeDefSelection(String sFixedAddressMap)
    {
    	if (sFixedAddressMap.equals("1"))
    	{
    		return m_sDefaultPageSizeForFixedAddress;
    	}
    	else
    	{
    		return m_sDefaultPageSizeForDynamicAddress;
    	}
    }
    
    
    
	/**
	 * Handles every control on the panel: it first refreshes the info pane for button commands,
	 * then switches on the command string to write model properties. Properties other than
	 * p_pci_not_target_only_port are written only when getPrivate returns a non-null object. Any
	 * exception is printed and the event is dropped.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		try
		{
			// Matches the command against the strings given to each button in InitializeGUI, also
			// for the events that onUpdate and onCancel build, then shows that button's info text
			// and title.
			for (int i = 0; i < buttonCount; i++)
			{
				if (ae.getActionCommand().equals(buttonResourceIDList.getItem(i)))
				{
					buttonSelected = i;
					myTextPaneLabel.setText(buttonInfoTextList.getItem(i));
					TitledBorder tb1 = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),buttonLabelList.getItem(i));
					tb1.setTitleFont(this.getFont());
					myTextPanel.setBorder(tb1);
				}
			}

			NetlistPrivate myTestPrivate = null;
			// Published through getActionCommand while the property writes below run, and cleared
			// in the finally block.
			actionCommand = ae.getActionCommand();
			this.setActionCommand(actionCommand);
	
			//PCI PBA has been selected.
			if (actionCommand.equals("1"))
			{
				// Command 1 (PCI PBA) sets master 1, host bridge 0 and not-target-only 1.
				myTestPrivate = m_model.getPrivate("p_pci_master");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_master")).setValue("1");
				}
			
				myTestPrivate = m_model.getPrivate("p_pci_host_bridge");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_host_bridge")).setValue("0");
				}			
			
				((WriteablePropertyInterface)m_model.getPrivate("p_pci_not_target_only_port")).setValue("1");
			}
		
			//Target Only has been selected.
			else if (actionCommand.equals("2"))
			{
				// Command 2 (target only) clears master, host bridge and not-target-only.
				myTestPrivate = m_model.getPrivate("p_pci_master");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_master")).setValue("0");
				}
			
				myTestPrivate = m_model.getPrivate("p_pci_host_bridge");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_host_bridge")).setValue("0");
				}
			
				((WriteablePropertyInterface)m_model.getPrivate("p_pci_not_target_only_port")).setValue("0");
			}
		
			//Host Bridge is selected.
			else if (actionCommand.equals("3"))
			{
				// Command 3 (host bridge) sets all three of these properties to 1.
				myTestPrivate = m_model.getPrivate("p_pci_master");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_master")).setValue("1");
				}
			
				myTestPrivate = m_model.getPrivate("p_pci_host_bridge");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_host_bridge")).setValue("1");
				}
			
				((WriteablePropertyInterface)m_model.getPrivate("p_pci_not_target_only_port")).setValue("1");
			}
		
			//Selection of Data Bursting is turned off.
			else if (actionCommand.equals("4"))
			{
				// Commands 4 to 6 set the target burst and target concurrent-read pair to 0/0, 1/0
				// or 1/1.
				myTestPrivate = m_model.getPrivate("p_pci_target_bursts");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_target_bursts")).setValue("0");
				}
			
				myTestPrivate = m_model.getPrivate("p_pci_target_concurrent_reads");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_target_concurrent_reads")).setValue("0");
				}
			}
		
			//Selection of Target Reads has been selected.
			else if (actionCommand.equals("5"))
			{			
				myTestPrivate = m_model.getPrivate("p_pci_target_bursts");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_target_bursts")).setValue("1");
				}
			
				myTestPrivate = m_model.getPrivate("p_pci_target_concurrent_reads");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_target_concurrent_reads")).setValue("0");
				}
			}
		
			//Selection for Target Concurrent Reads has been turned on.
			else if (actionCommand.equals("6"))
			{
				myTestPrivate = m_model.getPrivate("p_pci_target_bursts");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_target_bursts")).setValue("1");
				}
			
				myTestPrivate = m_model.getPrivate("p_pci_target_concurrent_reads");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_target_concurrent_reads")).setValue("1");
				}
			}
		
			//Selection of Master Reads has been turned on.
			else if (actionCommand.equals("7"))
			{
				// Commands 7 and 8 set the master concurrent-read property to 0 or 1, with master
				// bursts set to 1 in both cases.
				myTestPrivate = m_model.getPrivate("p_pci_master_bursts");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_master_bursts")).setValue("1");
				}
			
				myTestPrivate = m_model.getPrivate("p_pci_master_concurrent_reads");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_master_concurrent_reads")).setValue("0");
				}
			}
		
			//Selection of Concurrent Read has been turned on.
			else if (actionCommand.equals("8"))
			{
				myTestPrivate = m_model.getPrivate("p_pci_master_bursts");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_master_bursts")).setValue("1");
				}
				
				myTestPrivate = m_model.getPrivate("p_pci_master_concurrent_reads");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_master_concurrent_reads")).setValue("1");
				}
			}
	
			//Selection of use one Cg RIO Clock.
			else if (actionCommand.equals("9"))
			{
				// Commands 9 and 10 write 0 and 1 to p_pci_single_clock.
				myTestPrivate = m_model.getPrivate("p_pci_single_clock");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_single_clock")).setValue("0");
				}
			}
		
			//Selection of use two Cg RIO Clocks.
			else if (actionCommand.equals("10"))
			{
				myTestPrivate = m_model.getPrivate("p_pci_single_clock");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_single_clock")).setValue("1");
				}
			}

			//Selection of Using system Arbiter. 
			else if (actionCommand.equals("11"))
			{
				// Commands 11 and 12 disable the arbiter combos and labels, clear the
				// internal-arbiter property and set p_pci_arbiter to 0 or 1.
				EnableDisableCombo(myButtonPanel, false);
					
				myTestPrivate = m_model.getPrivate("p_pci_arbiter");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_arbiter")).setValue("0");
				}
			
				myTestPrivate = m_model.getPrivate("p_pci_altera_arbiter");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_altera_arbiter")).setValue("0");
				}
			}
		
			//Selecting of using external Arbiter.
			else if (actionCommand.equals("12"))
			{
				EnableDisableCombo(myButtonPanel, false);

				myTestPrivate = m_model.getPrivate("p_pci_arbiter");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_arbiter")).setValue("1");
				}
			
				myTestPrivate = m_model.getPrivate("p_pci_altera_arbiter");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_altera_arbiter")).setValue("0");
				}
			}
		
			//Selecting of using internal Arbiter.
			else if (actionCommand.equals("13"))
			{
				// Command 13 enables the combos only when p_pci_master is not "0", then sets both
				// arbiter properties to 1.
				if (m_model.getPrivate("p_pci_master").getValue().equalsIgnoreCase("0"))
				{
					EnableDisableCombo(myButtonPanel, false);
				}
				else
				{
					EnableDisableCombo(myButtonPanel, true);
				}
					
				//If page contains the altera arbiter, set the property.
				myTestPrivate = m_model.getPrivate("p_pci_altera_arbiter");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_altera_arbiter")).setValue("1");
				}
			
				//If page contains the arbiter, set the property.
				myTestPrivate = m_model.getPrivate("p_pci_arbiter");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_arbiter")).setValue("1");
				}
			}

			//Selecting a change in number of arbited devices
			else if (actionCommand.equals("14"))
			{
				// Command 14 writes the trimmed selection of mycomboBox, the combo created last in
				// InitializeGUI.
				myTestPrivate = m_model.getPrivate("p_pci_arbited_devices");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_pci_arbited_devices")).setValue(mycomboBox.getSelectedItem().toString().trim() );
				}
			}

			//Selecting dynamic address map option
			else if (actionCommand.equals("15"))
			{
				// Commands 15 and 16 write 0 (dynamic) or 1 (hard-wired) to the address-map
				// property.
				myTestPrivate = m_model.getPrivate("p_avalon_hardwired_address_map");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_avalon_hardwired_address_map")).setValue("0");
				}
			}
		
			//Selecting fixed address map option
			else if (actionCommand.equals("16"))
			{	
				myTestPrivate = m_model.getPrivate("p_avalon_hardwired_address_map");
				if (myTestPrivate != null)
				{
					((WriteablePropertyInterface)m_model.getPrivate("p_avalon_hardwired_address_map")).setValue("1");
				}	
			}
		
			//Selecting a new Avalon Page Count
			else if (actionCommand.equals("17"))
			{
				JComboBox jcmbBox = null;
				// Command 17 (page count): the address map is read before any change so the
				// page-size refill uses the current fixed or dynamic vector.
				String sFixedAddressMap = m_model.getPrivate("p_avalon_hardwired_address_map").getValue();
		
				jcmbBox = (JComboBox) ae.getSource();
				int selectedIndex = jcmbBox.getSelectedIndex();
				// Index -1 means the combo has no selection, and then nothing is written.
				if(selectedIndex != -1)
				{
					// Items are padded with spaces, so trimming is needed before the value is
					// stored and parsed as an integer.
					String pciAvalonPaneCount = jcmbBox.getSelectedItem().toString().trim();
					myTestPrivate = m_model.getPrivate("p_avalon_pane_count");
					if (myTestPrivate != null)
					{
						((WriteablePropertyInterface)myTestPrivate).setValue(pciAvalonPaneCount);
					}
					
					// Refills the page-size combo so that page count times page size stays within
					// the vector, then selects its default size.
					populatePageSize(pciAvalonPaneCount, sFixedAddressMap);
					
					// Recomputes the address width from the new count and the stored page size.
					Set_PBA_Address_Width(Integer.parseInt(pciAvalonPaneCount), Integer.parseInt( m_model.getPrivate("p_avalon_pane_size").getValue()));
					// Stores the padded item text for this count as the default for both address
					// maps, so a later AdjustComboValues selects the same count.
					setDefaultPageNumberForFixedAddress(getPageNumberDefSelection("1", Integer.parseInt(pciAvalonPaneCount)));
					setDefaultPageNumberForDynamicAddress(getPageNumberDefSelection("0", Integer.parseInt(pciAvalonPaneCount)));
				
				}
			}
		
			//Selecting a new Avalon Page Size
			else if (actionCommand.equals("18"))
			{
				JComboBox jcmbBox = null;
		
				// Command 18 (page size) reads the combo that fired the event rather than
				// mycomboBox.
				jcmbBox = (JComboBox) ae.getSource();
				int selectedIndex = jcmbBox.getSelectedIndex();
				if(selectedIndex != -1)
				{
					String pciAvalonPageSize = jcmbBox.getSelectedItem().toString().trim();
					// Extract the two-digit bit width from the "... - NN bits" suffix
					int beginIndex = (pciAvalonPageSize.length() - 7);
					// The last seven characters of an item such as "64 KBytes - 16 bits" are "16
					// bits", so begin to begin+2 yields "16"; this requires a two-digit bit width.
					int endIndex = beginIndex + 2;
					pciAvalonPageSize = pciAvalonPageSize.substring(beginIndex, endIndex);
					
					myTestPrivate = m_model.getPrivate("p_avalon_pane_size");
					if (myTestPrivate != null)
					{
						((WriteablePropertyInterface)myTestPrivate).setValue(pciAvalonPageSize);
					}
		
					// Uses the stored page count with the new size; for example, count 4 and size
					// 16 give 18 before the bus-width adjustment.
					Set_PBA_Address_Width(Integer.parseInt(m_model.getPrivate("p_avalon_pane_count").getValue()), Integer.parseInt(pciAvalonPageSize));
					// Stores the matching label, e.g. " 64 KBytes - 16 bits" for 16, as the
					// default for both address maps.
					setDefaultPageSizeForDynamicAddress(getPageSizeDefSelection("0", Integer.parseInt(pciAvalonPageSize)));
					setDefaultPageSizeForFixedAddress(getPageSizeDefSelection("1", Integer.parseInt(pciAvalonPageSize)));

				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// In finally, so the published command is cleared even when a branch throws.
			this.setActionCommand(null);
		}
	}

	/**
	 * Computes the width as page size plus log2 of the page count, then subtracts 3 for a 64-bit
	 * bus or 2 otherwise, and also writes the master data width of 64 or 32. For example, count 8,
	 * size 20 and a 32-bit bus give 23 - 2 = 21.
	 */
	private void Set_PBA_Address_Width(int pane_count, int p_avalon_pane_size)
	{
		try
		{
			// The property writes below happen between this call and enableNotifications.
			m_model.disableNotifications();	
			int i_Cg_Avalon_S_Addr_Width;

			// Each doubling of the pane count adds one address bit
			switch(pane_count)
			{
				case 1:
					i_Cg_Avalon_S_Addr_Width = p_avalon_pane_size;
					break;
				case 2:
					i_Cg_Avalon_S_Addr_Width = p_avalon_pane_size + 1;
					break;
				case 4:
					i_Cg_Avalon_S_Addr_Width = p_avalon_pane_size + 2;
					break;
				case 8:
					i_Cg_Avalon_S_Addr_Width = p_avalon_pane_size + 3;
					break;
				case 16:
					i_Cg_Avalon_S_Addr_Width = p_avalon_pane_size + 4;
					break;
				case 32:
					i_Cg_Avalon_S_Addr_Width = p_avalon_pane_size + 5;
					break;
				case 64:
					i_Cg_Avalon_S_Addr_Width = p_avalon_pane_size + 6;
					break;
				case 128:
					i_Cg_Avalon_S_Addr_Width = p_avalon_pane_size + 7;
					break;
				case 256:
					i_Cg_Avalon_S_Addr_Width = p_avalon_pane_size + 8;
					break;
				case 512:
					i_Cg_Avalon_S_Addr_Width = p_avalon_pane_size + 9;
					break;
				// Only powers of two from 1 to 512 are accepted; any other count throws before a
				// property is written.
				default:
					throw new OutOfRangeException("Problem with the Avalon Pane Count");
			}

			// Only "1" counts as a 64-bit bus; any other value is treated as 32-bit.
			String value = m_model.getPrivate("p_pci_64bit_bus").getValue();
	
			Integer my_Cg_Avalon_S_Addr_Width;
			if (value.equalsIgnoreCase("1"))
			{
				my_Cg_Avalon_S_Addr_Width = new Integer(i_Cg_Avalon_S_Addr_Width - 3);
			}
			else
			{
				my_Cg_Avalon_S_Addr_Width = new Integer(i_Cg_Avalon_S_Addr_Width - 2);
			}

			((WriteablePropertyInterface)m_model.getPrivate("p_pci_bus_access_address_width")).setValue(my_Cg_Avalon_S_Addr_Width.toString());

			String p_pci_64bit_bus = m_model.getPrivate("p_pci_64bit_bus").getValue();
			if (p_pci_64bit_bus.equals("1"))
			{
				((WriteablePropertyInterface)m_model.getPrivate("p_pci_master_data_width")).setValue("64");
			}
			else
			{
				((WriteablePropertyInterface)m_model.getPrivate("p_pci_master_data_width")).setValue("32");
			}

			m_model.enableNotifications();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Locates the page-size combo (command "18") among the button panel's direct children and
	 * refills it. Each doubling of the page count drops one more entry from the end of the size
	 * vector; for example, a count of 8 drops the last 3 entries. Counts outside 1 to 512 or not
	 * powers of two leave the combo unchanged.
	 */
	private void populatePageSize(String pciAvalonPaneCount, String sFixedAddressMap)
	{
		JComboBox jcmbBox = null;
		Vector vValues;
		
		Component[] components = myButtonPanel.getComponents(); 
    	for (int i = 0 ;  i < components.length ;  i ++ ) 
   		{
   			if (components[i] instanceof JComboBox)
   			{
   				jcmbBox = (JComboBox) components[i];
   				// The loop stops at the first match, leaving jcmbBox on the page-size combo.
   				if (jcmbBox.getActionCommand().equals("18"))
   				{
   					break;
   				}
   			}
   		}

		// Throws NumberFormatException for a non-numeric count; actionPerformed catches and prints
		// it.
		switch(Integer.parseInt(pciAvalonPaneCount))
		{
			case 1:
				vValues = getPageSizeVector(sFixedAddressMap);
				PopulateComboBox(jcmbBox, vValues, 0);
				jcmbBox.setSelectedItem(getPageSizeDefSelection(sFixedAddressMap));
				break;
			case 2:
				vValues = getPageSizeVector(sFixedAddressMap);
				PopulateComboBox(jcmbBox, vValues, 1);
				jcmbBox.setSelectedItem(getPageSizeDefSelection(sFixedAddressMap));
				break;
			case 4:
				vValues = getPageSizeVector(sFixedAddressMap);
				PopulateComboBox(jcmbBox, vValues, 2);
				jcmbBox.setSelectedItem(getPageSizeDefSelection(sFixedAddressMap));
				break;
			case 8:
				vValues = getPageSizeVector(sFixedAddressMap);
				PopulateComboBox(jcmbBox, vValues, 3);
				jcmbBox.setSelectedItem(getPageSizeDefSelection(sFixedAddressMap));
				break;
			case 16:
				vValues = getPageSizeVector(sFixedAddressMap);
				PopulateComboBox(jcmbBox, vValues, 4);
				jcmbBox.setSelectedItem(getPageSizeDefSelection(sFixedAddressMap));
				break;
			case 32:
				vValues = getPageSizeVector(sFixedAddressMap);
				PopulateComboBox(jcmbBox, vValues, 5);
				jcmbBox.setSelectedItem(getPageSizeDefSelection(sFixedAddressMap));
				break;
			case 64:
				vValues = getPageSizeVector(sFixedAddressMap);
				PopulateComboBox(jcmbBox, vValues, 6);
				jcmbBox.setSelectedItem(getPageSizeDefSelection(sFixedAddressMap));
				break;
			case 128:
				vValues = getPageSizeVector(sFixedAddressMap);
				PopulateComboBox(jcmbBox, vValues, 7);
				jcmbBox.setSelectedItem(getPageSizeDefSelection(sFixedAddressMap));
				break;
			case 256:
				vValues = getPageSizeVector(sFixedAddressMap);
				PopulateComboBox(jcmbBox, vValues, 8);
				jcmbBox.setSelectedItem(getPageSizeDefSelection(sFixedAddressMap));
				break;
			case 512:
				vValues = getPageSizeVector(sFixedAddressMap);
				PopulateComboBox(jcmbBox, vValues, 9);
				jcmbBox.setSelectedItem(getPageSizeDefSelection(sFixedAddressMap));
				break;
			default:
				break;
		}
	}
	
	/**
	 * Called by model to notify us when a property changes.
	 * Revalidates the panel.
	 */
	public void modelUpdated(ModelBaseClass model)
	{
		
		// validate runs only when p_pci_master can be read; a model without it raises an exception
		// here, which is printed.
		try
		{      
			model.getPrivate("p_pci_master").getValue();
			this.validate();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps a page count to the padded item text of the page-count combo; the text must equal a
	 * combo item for setSelectedItem to find it. Unlisted counts fall back to the text for 1.
	 */
	private String getPageNumberDefSelection(String sFixedAddressMap, int pPaneCount)
	{
		String returnValue = "";

		switch(pPaneCount)
		{
		case 1:
			returnValue = "           1            ";
			break;
		case 2:
			returnValue = "           2            ";
			break;
		case 4:
			returnValue = "           4            ";
			break;
		case 8:
			returnValue = "           8            ";
			break;
		case 16:
			returnValue = "           16           ";
			break;
		case 32:
			returnValue = "           32           ";
			break;
		case 64:
			returnValue = "           64           ";
			break;
		case 128:
			returnValue = "           128          ";
			break;
		case 256:
			returnValue = "           256          ";
			break;
		case 512:
			returnValue = "           512\t         ";
			break;
		default:
			returnValue = "           1            ";
			break;
		}
		
		return returnValue;
	}
	
	/**
	 * Maps a bit width from 12 to 31 to its page-size item text, whose " - NN bits" suffix is what
	 * command 18 parses back. Unlisted widths fall back to the 20-bit entry.
	 */
	private String getPageSizeDefSelection(String sFixedAddressMap, int pBitWidth)
	{
		String returnValue = "";
		
		switch(pBitWidth)
		{
		case 12:
			returnValue = " 4 KBytes - 12 bits";
			break;
		case 13:
			returnValue = " 8 KBytes - 13 bits";
			break;
		case 14:
			returnValue = " 16 KBytes - 14 bits";
			break;
		case 15:
			returnValue = " 32 KBytes - 15 bits";
			break;
		case 16:
			returnValue = " 64 KBytes - 16 bits";
			break;
		case 17:
			returnValue = " 128 KBytes - 17 bits";
			break;
		case 18:
			returnValue = " 256 KBytes - 18 bits";
			break;
		case 19:
			returnValue = " 512 KBytes - 19 bits";
			break;
		case 20:
			returnValue = " 1 MByte - 20 bits";
			break;
		case 21:
			returnValue = " 2 MBytes - 21 bits";
			break;
		case 22:
			returnValue = " 4 MBytes - 22 bits";
			break;
		case 23:
			returnValue = " 8 MBytes - 23 bits";
			break;
		case 24:
			returnValue = " 16 MBytes - 24 bits";
			break;
		case 25:
			returnValue = " 32 MBytes - 25 bits";
			break;
		case 26:
			returnValue = " 64 MBytes - 26 bits";
			break;
		case 27:
			returnValue = " 128 MBytes - 27 bits";
			break;
		case 28:
			returnValue = " 256 MBytes - 28 bits";
			break;
		case 29:
			returnValue = " 512 MBytes - 29 bits";
			break;
		case 30:
			returnValue = " 1 GByte - 30 bits";
			break;
		case 31:
			returnValue = " 2 GBytes - 31 bits";
			break;
		default:
			returnValue = " 1 MByte - 20 bits";
			break;				
		}
		
		return returnValue;
	}

	/**
	 * Returns the command being handled by actionPerformed, or null at any other time.
	 */
	public String getActionCommand() {
		return actionCommand;
	}

	private void setActionCommand(String actionCommand) {
		this.actionCommand = actionCommand;
	}

}
