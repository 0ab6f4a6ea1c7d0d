/*
 * Builds a wizard page with three groups and keeps it in step with the model: a two-button choice
 * of translation-table mode, combo boxes for page count and page size, and a fixed translation
 * table beside a check box for the CSR slave port. initialize reads model privates through the
 * shared objects given to setSharedObjects, builds the groups, registers as a model listener and
 * runs modelUpdated once. After that, modelUpdated enables or disables groups, swaps combo lists
 * and repopulates the table whenever the model changes, and onUpdate reloads every control from
 * the model. The check box writes p_pci_impl_cra_av_slave_port back through actionPerformed, which
 * the other methods also call directly with built events.
 */
package altera.ipbu.pci_avalon;

import altera.ipbu.flowbase.SharedObjectsInterface;
import altera.ipbu.flowbase.controls.WCheckBox;
import altera.ipbu.flowbase.controls.WPanel;
import altera.ipbu.flowbase.controls.WRadioButton;
import altera.ipbu.flowbase.controls.WTextArea;
import altera.ipbu.flowbase.controls.WizardPanelInterface;
import altera.ipbu.flowbase.netlist.NetlistPrivate;
import altera.ipbu.flowbase.netlist.NetlistPrivateInterface;
import altera.ipbu.flowbase.netlist.model.ModelBaseClass;
import altera.ipbu.flowbase.netlist.model.ModelListener;
import altera.ipbu.flowbase.netlist.model.PCIModelClass;
import altera.ipbu.flowbase.netlist.model.WriteablePropertyInterface;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.LookAndFeel;
import javax.swing.border.TitledBorder;

/*
 * This is the fourth panel which controls the translation table and address widths
 */

public class AvalonConfiguration extends WPanel implements ModelListener, ActionListener, WizardPanelInterface

{
    /**
     * Set from OBJBASE in initialize; every later model read and write in this class goes through
     * it.
     */
    protected PCIModelClass                        m_model                               = null;
    /**
     * Static, so every instance shares the same reference and the most recently initialized page
     * owns it; onUpdate reads its button group.
     */
    public static InfoPanel                        pci_translation_table_panel;


    /**
     * Also static and shared. It holds combos 17 and 18 in myButtonPanel, which modelUpdated and
     * onUpdate search by action command.
     */
    public static InfoPanel                        pci_av_pci_address_translation_panel;
    public static WPanel 	     	       		   pci_third_container_panel;
    private AvToPCIAddrTranslation  				pci_av_translation_table_panel;
    private WPanel                       	pci_av_csr_port_panel;
    private WCheckBox                       		m_wcheckbox;
    private WTextArea                       		m_TextPaneLabel;


    protected SharedObjectsInterface        OBJBASE         = null;
    /**
     * Property text table loaded in initialize; every label, title and help string here, and
     * getName, are looked up in it, so none of them work before initialize runs.
     */
    protected Hashtable                     hstPCIAvalon;

    /**
     * Last map value applied. modelUpdated compares the model against it so that the mode-switch
     * branch runs only when the value actually changes.
     */
    private String       			        m_avalon_hardwired_address_map;
    private int 					        m_pane_count;
    /**
     * Pane size last sent to the table. A different size in modelUpdated makes populateTable
     * rebuild with reinitialize set to true.
     */
    private int 					        m_pane_size;
    

    /**
     * Precondition: setSharedObjects must already have supplied OBJBASE, because the first step
     * dereferences it.
     */
    public void initialize() throws Exception {

       m_model = (PCIModelClass) OBJBASE.getModel();
       
       // Loads the shared property table, which every following hstPCIAvalon.get call depends on.
       hstPCIAvalon = SystemOptions1Panel.getProperties();
        
	   BoxLayout mainLayout = new BoxLayout(this,BoxLayout.Y_AXIS);
	   setLayout(mainLayout);

	   pci_translation_table_panel = new InfoPanel(m_model);
		TitledBorder tb1 = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), hstPCIAvalon.get("Translation_Table.Title").toString());
		tb1.setTitleFont(getFont());
		pci_translation_table_panel.setBorder(tb1);
		pci_translation_table_panel.setBorder(BorderFactory.createCompoundBorder(pci_translation_table_panel.getBorder(),
							BorderFactory.createEmptyBorder(4, 4, 4, 4)));

		// The mode decides which radio button starts selected: "1" selects button 16 and any other
		// value selects button 15. onUpdate uses the same mapping when it restores the choice.
		m_avalon_hardwired_address_map = m_model.getPrivate("p_avalon_hardwired_address_map").getValue();
		if (m_avalon_hardwired_address_map.equals("1"))
		{
			pci_translation_table_panel.AddButton(hstPCIAvalon.get("Translation_Table.Button1").toString(), 
													hstPCIAvalon.get("Translation_Table.Button1_Help").toString(), 
													  15, false);
    		pci_translation_table_panel.AddButton(hstPCIAvalon.get("Translation_Table.Button2").toString(), 
													hstPCIAvalon.get("Translation_Table.Button2_Help").toString(), 
													  16, true);
		}
		else
		{
    		pci_translation_table_panel.AddButton(hstPCIAvalon.get("Translation_Table.Button1").toString(), 
													hstPCIAvalon.get("Translation_Table.Button1_Help").toString(), 
													  15, true);
    		pci_translation_table_panel.AddButton(hstPCIAvalon.get("Translation_Table.Button2").toString(), 
													hstPCIAvalon.get("Translation_Table.Button2_Help").toString(), 
													  16, false);
		}

		// Buttons must be added before InitializeGUI, which builds the panel from them.
		pci_translation_table_panel.InitializeGUI();
		add(pci_translation_table_panel);

       pci_av_pci_address_translation_panel = new InfoPanel(m_model);
	   TitledBorder tb2 = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), 
								hstPCIAvalon.get("Av_PCI_Address_Translation_Table.Title").toString());

		tb2.setTitleFont(getFont());
		pci_av_pci_address_translation_panel.setBorder(tb2);
		pci_av_pci_address_translation_panel.setBorder(BorderFactory.createCompoundBorder(pci_av_pci_address_translation_panel.getBorder(),
					 				BorderFactory.createEmptyBorder(4, 4, 4, 4)));
		
		// Both privates are parsed with Integer.parseInt, so a non-numeric value throws out of
		// initialize.
		String value = m_model.getPrivate("p_avalon_pane_size").getValue();
		
		m_pane_size = Integer.parseInt(value);
		
		String myvalue = m_model.getPrivate("p_avalon_pane_count").getValue();
		
		m_pane_count = Integer.parseInt(myvalue);
		
        // Both the dynamic ("0") and the fixed ("1") option lists are handed over. This lets
        // AdjustComboValues in modelUpdated swap the combos between modes without asking this
        // class again.
        pci_av_pci_address_translation_panel.setPageNumbersForDynamicAddress(getPageNumberVector("0"));
        pci_av_pci_address_translation_panel.setPageNumbersForFixedAddress(getPageNumberVector("1"));

        pci_av_pci_address_translation_panel.setPageSizesForDynamicAddress(getPageSizeVector("0"));
        pci_av_pci_address_translation_panel.setPageSizesForFixedAddress(getPageSizeVector("1"));

        // Dynamic translation needs at least 2 pages
        if(Integer.parseInt(myvalue) > 1)
        {
        // The "0" list starts at 2, so a count of 1 or less would give a default that is not in
        // that list. For example, a count of 1 maps to 2 here.
        pci_av_pci_address_translation_panel.setDefaultPageNumberForDynamicAddress(getPageNumberDefSelection("0", Integer.parseInt(myvalue)));
        }
        else
        {
        pci_av_pci_address_translation_panel.setDefaultPageNumberForDynamicAddress(getPageNumberDefSelection("0", 2));
        }
        
        // Page size comes from p_avalon_pane_size as a bit width. For example, 20 selects " 1
        // MByte - 20 bits".
        pci_av_pci_address_translation_panel.setDefaultPageNumberForFixedAddress(getPageNumberDefSelection("1", Integer.parseInt(myvalue)));
        pci_av_pci_address_translation_panel.setDefaultPageSizeForDynamicAddress(getPageSizeDefSelection("0", Integer.parseInt(value)));
        pci_av_pci_address_translation_panel.setDefaultPageSizeForFixedAddress(getPageSizeDefSelection("1", Integer.parseInt(value)));

       // The combos start with the option list of the current mode. Their ids 17 and 18 are the
       // action commands that modelUpdated and onUpdate later look for.
       pci_av_pci_address_translation_panel.AddCombo(hstPCIAvalon.get("Av_PCI_Address_Translation_Table.Combo1").toString(), 
						getPageNumberVector(m_avalon_hardwired_address_map), 17, true, getPageNumberDefSelection(m_avalon_hardwired_address_map, Integer.parseInt(myvalue)));

       pci_av_pci_address_translation_panel.AddCombo(hstPCIAvalon.get("Av_PCI_Address_Translation_Table.Combo2").toString(), 
						getPageSizeVector(m_avalon_hardwired_address_map), 18, true, getPageSizeDefSelection(m_avalon_hardwired_address_map, Integer.parseInt(value)));
			

       pci_av_pci_address_translation_panel.InitializeGUI();		

        pci_av_pci_address_translation_panel.myTextPaneLabel.setText(hstPCIAvalon.get("Av_PCI_Address_Translation_Table.Help").toString());

		add(pci_av_pci_address_translation_panel);
		 	   
           pci_third_container_panel = new WPanel();
     
		// These constraints apply only to the fixed translation table, which fills its cell and
		// takes all extra space.
		GridBagConstraints myLayoutConstraints = null;

		myLayoutConstraints = new GridBagConstraints();

		myLayoutConstraints.gridx = 0;
		myLayoutConstraints.gridy = 0;
		myLayoutConstraints.weightx = 1.0;
		myLayoutConstraints.weighty = 1.0; 
		myLayoutConstraints.anchor = GridBagConstraints.WEST; 
		myLayoutConstraints.gridwidth = 1;
		myLayoutConstraints.gridheight = 1;
		myLayoutConstraints.fill = GridBagConstraints.BOTH;
	
		pci_third_container_panel.setLayout(new GridBagLayout());

//	   Translation TAble Panel

	    pci_av_translation_table_panel = new AvToPCIAddrTranslation(m_model);

		TitledBorder tb3 = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), hstPCIAvalon.get("Fixed_Address_Translation_Table.Title").toString());
		tb3.setTitleFont(getFont());
		pci_av_translation_table_panel.setBorder(tb3);

	   pci_av_translation_table_panel.setBorder(BorderFactory.createCompoundBorder(pci_av_translation_table_panel.getBorder(),
					 BorderFactory.createEmptyBorder(8, 8, 8, 8)));

	   // The table starts disabled unless the map value is "1" and p_pci_master is not "0".
	   String master_value = m_model.getPrivate("p_pci_master").getValue();
		value = m_model.getPrivate("p_avalon_hardwired_address_map").getValue();
		if (value.equals("0") || master_value.equals("0"))
		{
	   		EnableDisableContainer(pci_av_translation_table_panel, false);
		}     
		
	    pci_av_csr_port_panel   = new WPanel(); 
        TitledBorder tb4 = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), hstPCIAvalon.get("Avalon_CSR_Port.Title").toString());
		tb4.setTitleFont(getFont());
		pci_av_csr_port_panel.setBorder(tb4);

		// Two rows: the check box on top and the explanatory text below it.
		pci_av_csr_port_panel.setLayout(new GridLayout(2,1));
		// A named panel is not recursed into by EnableDisableContainer
		pci_av_csr_port_panel.setName("pci_av_csr_port_panel");

		pci_av_csr_port_panel.setBorder(BorderFactory.createCompoundBorder(pci_av_csr_port_panel.getBorder(),
					 BorderFactory.createEmptyBorder(8, 8, 8, 8)));
   
		value = m_model.getPrivate("p_pci_impl_cra_av_slave_port").getValue();

		 // The initial check state mirrors the model: "1" starts it checked and any other value
		 // starts it unchecked.
		 if(value.equals("1"))
		 {
		    m_wcheckbox = new WCheckBox(hstPCIAvalon.get("Avalon_CSR_Port.Check1").toString(), true);
		 }
		 else
		 {
		    m_wcheckbox = new WCheckBox(hstPCIAvalon.get("Avalon_CSR_Port.Check1").toString(), false);
		 }

    	// The action command is the label text itself, and actionPerformed compares events against
    	// that same property string.
    	m_wcheckbox.setActionCommand(hstPCIAvalon.get("Avalon_CSR_Port.Check1").toString());
    	m_wcheckbox.addActionListener(this);

		pci_av_csr_port_panel.add(m_wcheckbox);

		 m_TextPaneLabel = new WTextArea();
		 
		 m_TextPaneLabel.setEditable(false);
		 // Styles the read-only text area with the look-and-feel label border, colors and font, so
		 // it reads as a multi-line label.
		 LookAndFeel.installBorder(m_TextPaneLabel, "Label.border");
		 LookAndFeel.installColorsAndFont(m_TextPaneLabel, "Label.background", "Label.foreground", "Label.font");

		 m_TextPaneLabel.setText(hstPCIAvalon.get("Avalon_CSR_Port.Label").toString());
         pci_av_csr_port_panel.add(m_TextPaneLabel);

         pci_third_container_panel.add(pci_av_translation_table_panel, myLayoutConstraints); 
         // Container.add with index -1 appends the panel, and GridBagLayout gives it default
         // constraints because none are passed.
         pci_third_container_panel.add(pci_av_csr_port_panel, -1); 
         add(pci_third_container_panel);
            
		 // The whole page is disabled when p_pci_master is "0" or the temporary value
		 // TechnologySupportsPCIMaster is "0". The recursion skips the named CSR panel's children,
		 // so the check box itself is not reached here.
		 myvalue = m_model.getPrivate("p_pci_master").getValue();
		 String sTechnologySupportsPCIMaster= m_model.getTemporaryPrivateValue("TechnologySupportsPCIMaster");
         if (myvalue.equals("0") && myvalue.equals("0") || sTechnologySupportsPCIMaster.equals("0") )
		 {
	    	 EnableDisableContainer(this, false);
		 }
		 

        // Registers first, then calls modelUpdated once so the enable states and labels match the
        // current model before any change arrives.
        m_model.addModelListener(this);
        
        modelUpdated(m_model);
			
    } // End of initialize()

    
    /**
     * Sets the enabled state on every direct child and recurses only into children whose name is
     * null. A named container is itself enabled or disabled, but its contents keep their state.
     */
    public static void EnableDisableContainer(Container c, boolean isEnabled)
     {

     Component[] components = c.getComponents();

     for (int i=0; i < components.length; i++)
     {
     	components[i].setEnabled(isEnabled);

        if ( components[i] instanceof Container && components[i].getName() == null)
        {
        	EnableDisableContainer((Container)components[i], isEnabled);
        }
     }
    }
    
    /**
     * Builds the page-count options. "1" gives the five fixed-mode choices 1 to 16; any other
     * value gives the nine dynamic choices 2 to 512. The padded strings must match
     * getPageNumberDefSelection exactly, because combos select items by equality.
     */
    private Vector getPageNumberVector(String sFixedAddressMap)
    {
 	   Vector vValues;
    	
		if ( sFixedAddressMap.equals("1") )
		{
        	vValues = new Vector(5); 
			
        	vValues.addElement("           1            ");
        	vValues.addElement("           2            ");
        	vValues.addElement("           4            ");
        	vValues.addElement("           8            ");
        	vValues.addElement("           16           ");

		}
		else
		{
		
        	vValues = new Vector(10); 
			
        	vValues.addElement("           2            ");
        	vValues.addElement("           4            ");
        	vValues.addElement("           8            ");
        	vValues.addElement("           16           ");
        	vValues.addElement("           32           ");
        	vValues.addElement("           64           ");
		    vValues.addElement("           128          ");
		    vValues.addElement("           256          ");
		    vValues.addElement("           512\t         ");
		}

        return vValues;	
    }
    
    /**
     * Maps a page count to its padded option string. Counts that are not a power of two from 1 to
     * 512 fall to "1"; for example, 3 returns the same string as 1.
     */
    private String getPageNumberDefSelection(String sFixedAddressMap, int pPaneCount)
    {
        String returnValue = "";

		switch (pPaneCount) 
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
     * Builds the twenty page-size options from 4 KBytes (12 bits) to 2 GBytes (31 bits). Each
     * entry is the exact text that getPageSizeDefSelection produces.
     */
    private Vector getPageSizeVector(String sFixedAddressMap)
    {
 	   Vector vecValues;
    	
		if ( sFixedAddressMap.equals("1") )
		{
		       vecValues = new Vector(20);

			    {
				  vecValues.addElement(" 4 KBytes - 12 bits");
				  vecValues.addElement(" 8 KBytes - 13 bits");
				  vecValues.addElement(" 16 KBytes - 14 bits");
				  vecValues.addElement(" 32 KBytes - 15 bits");
				  vecValues.addElement(" 64 KBytes - 16 bits");
				  vecValues.addElement(" 128 KBytes - 17 bits");
				  vecValues.addElement(" 256 KBytes - 18 bits");
				  vecValues.addElement(" 512 KBytes - 19 bits");
				  vecValues.addElement(" 1 MByte - 20 bits");
				  vecValues.addElement(" 2 MBytes - 21 bits");
				  vecValues.addElement(" 4 MBytes - 22 bits");
				  vecValues.addElement(" 8 MBytes - 23 bits");
				  vecValues.addElement(" 16 MBytes - 24 bits");
				  vecValues.addElement(" 32 MBytes - 25 bits");
				  vecValues.addElement(" 64 MBytes - 26 bits");
				  vecValues.addElement(" 128 MBytes - 27 bits");
				  vecValues.addElement(" 256 MBytes - 28 bits");
				  vecValues.addElement(" 512 MBytes - 29 bits");
				  vecValues.addElement(" 1 GByte - 30 bits");
				  vecValues.addElement(" 2 GBytes - 31 bits");
			   }
			
		} // End of if
		
		else
		{

        	vecValues = new Vector(20);

		    {
			  vecValues.addElement(" 4 KBytes - 12 bits");
			  vecValues.addElement(" 8 KBytes - 13 bits");
			  vecValues.addElement(" 16 KBytes - 14 bits");
			  vecValues.addElement(" 32 KBytes - 15 bits");
			  vecValues.addElement(" 64 KBytes - 16 bits");
			  vecValues.addElement(" 128 KBytes - 17 bits");
			  vecValues.addElement(" 256 KBytes - 18 bits");
			  vecValues.addElement(" 512 KBytes - 19 bits");
			  vecValues.addElement(" 1 MByte - 20 bits");
			  vecValues.addElement(" 2 MBytes - 21 bits");
			  vecValues.addElement(" 4 MBytes - 22 bits");
			  vecValues.addElement(" 8 MBytes - 23 bits");
			  vecValues.addElement(" 16 MBytes - 24 bits");
			  vecValues.addElement(" 32 MBytes - 25 bits");
			  vecValues.addElement(" 64 MBytes - 26 bits");
			  vecValues.addElement(" 128 MBytes - 27 bits");
			  vecValues.addElement(" 256 MBytes - 28 bits");
			  vecValues.addElement(" 512 MBytes - 29 bits");
			  vecValues.addElement(" 1 GByte - 30 bits");
			  vecValues.addElement(" 2 GBytes - 31 bits");
		   }
		}

        return vecValues;	
    }
    
    /**
     * Maps an address bit width to its option text. For example, 14 gives " 16 KBytes - 14 bits",
     * while anything outside 12 to 31, such as 11, falls to " 1 MByte - 20 bits".
     */
    private String getPageSizeDefSelection(String sFixedAddressMap, int pBitWidth)
    {
        String returnValue = "";

		switch (pBitWidth) 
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
     * Runs on every model change. It settles the table and check box for the master, map and
     * host-bridge values, then repopulates the fixed table when the map is "1". Any exception,
     * including a failed parse, is printed, and the rest of the update is skipped.
     */
    public void modelUpdated(ModelBaseClass model) 
    {
	   	try 
	   	{
	       String map_value = model.getPrivate("p_avalon_hardwired_address_map").getValue();
	       String master_value = model.getPrivate("p_pci_master").getValue();
	
	        String hostbridge = model.getPrivate("p_pci_host_bridge").getValue();
			// When p_pci_master is "0", the master setting wins over the map: the table is
			// disabled and the check box is left free.
			if( master_value.equals("0") )
			{
			   if (pci_av_translation_table_panel != null)
			   {
			      EnableDisableContainer(pci_av_translation_table_panel, false);
			   }
			      
				m_wcheckbox.setEnabled(true); 
		        m_TextPaneLabel.setText(hstPCIAvalon.get("Avalon_CSR_Port.Label").toString());
			}
			else if (!map_value.equals(m_avalon_hardwired_address_map))
			{
				// The new value is stored before the UI changes, so a repeat notification with the
				// same value goes to the unchanged-value branch below.
				m_avalon_hardwired_address_map = map_value;	
		        
		        if (map_value.equals("1"))
		        {
		           if (pci_av_translation_table_panel != null)
		           {
		              EnableDisableContainer(pci_av_translation_table_panel, true);
		           }
		           
					// Switches combos 17 and 18 in myButtonPanel over to the fixed-mode lists that
					// initialize registered.
					pci_av_pci_address_translation_panel.AdjustComboValues(pci_av_pci_address_translation_panel.myButtonPanel, "1", "0");
					
					if(hostbridge.equalsIgnoreCase("1"))
					{
						m_wcheckbox.setEnabled(false); 
						m_TextPaneLabel.setText(hstPCIAvalon.get("Avalon_CSR_Port.Label_Host_Bridge").toString());
					}
					else
					{
						m_wcheckbox.setEnabled(true); 
						m_TextPaneLabel.setText(hstPCIAvalon.get("Avalon_CSR_Port.Label").toString());
					}
					
		        }
		        else //If value is 0 
		        {
		           if (pci_av_translation_table_panel != null)
		           {
		              EnableDisableContainer(pci_av_translation_table_panel, false);
		           }
		           
					pci_av_pci_address_translation_panel.AdjustComboValues(pci_av_pci_address_translation_panel.myButtonPanel, "0", "0");
					
					// In dynamic mode the CSR port is forced on. The box is checked,
					// actionPerformed is called directly so that "1" is written to the model, and
					// then the box is locked.
					String actionCommand = hstPCIAvalon.get("Avalon_CSR_Port.Check1").toString();
					
					m_wcheckbox.setSelected(true);
					ActionEvent ae = new ActionEvent (m_wcheckbox, 101, actionCommand );

					actionPerformed(ae);
					m_wcheckbox.setEnabled(false); 
					
					if(hostbridge.equalsIgnoreCase("1"))
					{
						m_TextPaneLabel.setText(hstPCIAvalon.get("Avalon_CSR_Port.Label_Host_Bridge").toString());
					}
					else
					{
						m_TextPaneLabel.setText(hstPCIAvalon.get("Avalon_CSR_Port.Label_Dynamic_Translation").toString());
					}
					
		        }
			}
			else // It is the same as before
			{
			   // With the map unchanged, only the check box and label are reasserted. Dynamic
			   // mode, or a host bridge in fixed mode, forces the port on and locks it; otherwise
			   // the box stays editable.
			   if (map_value.equals("0"))
		       {
					String actionCommand = hstPCIAvalon.get("Avalon_CSR_Port.Check1").toString();

					m_wcheckbox.setSelected(true);
					ActionEvent ae = new ActionEvent (m_wcheckbox, 101, actionCommand );
								
					actionPerformed(ae);
								                
					m_wcheckbox.setEnabled(false); 
					
					if(hostbridge.equalsIgnoreCase("1"))
					{
						m_TextPaneLabel.setText(hstPCIAvalon.get("Avalon_CSR_Port.Label_Host_Bridge").toString());
					}
					else
					{
						m_TextPaneLabel.setText(hstPCIAvalon.get("Avalon_CSR_Port.Label_Dynamic_Translation").toString());
					}
		       }
			   else
			   {
				 if(hostbridge.equalsIgnoreCase("1"))
				 {
					String actionCommand = hstPCIAvalon.get("Avalon_CSR_Port.Check1").toString();

					m_wcheckbox.setSelected(true);
					ActionEvent ae = new ActionEvent (m_wcheckbox, 101, actionCommand );
								
					actionPerformed(ae);
								                
					m_wcheckbox.setEnabled(false); 
					m_TextPaneLabel.setText(hstPCIAvalon.get("Avalon_CSR_Port.Label_Host_Bridge").toString());  					 
				 }
				 else
				 {
				    m_wcheckbox.setEnabled(true); 
			        m_TextPaneLabel.setText(hstPCIAvalon.get("Avalon_CSR_Port.Label").toString());
				 }
			   }
			}

			// Both values are parsed again on every update, because the table needs them even when
			// the mode has not changed.
			int pane_count = Integer.parseInt(model.getPrivate("p_avalon_pane_count").getValue());
			int pane_size = Integer.parseInt(model.getPrivate("p_avalon_pane_size").getValue());
			boolean reinitialize = false;

			if (map_value.equals("1"))
			{
				// A table rebuild is requested when the pane size changed since the last update,
				// or when the count exceeds what the fixed list offers.
				if ((pane_size != m_pane_size) || (pane_count > 16) )
				{
					// The fixed table allows at most 16 pages; fall back to 1
					if (pane_count > 16)
					{
						// Only this local count and combo 17 are reset to 1; the model's
						// p_avalon_pane_count value is not written here.
						pane_count = 1;

						JComboBox jcmbBox=null;

						Component[] components = pci_av_pci_address_translation_panel.myButtonPanel.getComponents();

						for (int i=0; i < components.length; i++)
						{
							if ( components[i] instanceof JComboBox)
							{
							   jcmbBox = (JComboBox) components[i];
							    if (jcmbBox.getActionCommand().equals("17"))
								{
							        // The lookup returns the padded "1" string, which is an entry
							        // of the fixed-mode list that this combo holds in this mode.
							        jcmbBox.setSelectedItem(getPageNumberDefSelection("0", pane_count));
							    }       
							}
						}
					}

					m_pane_size = pane_size;
					reinitialize = true;
				}

    			// The bus width is passed on as a flag: "1" gives true and any other value gives
    			// false.
    			String value = model.getPrivate("p_pci_64bit_bus").getValue();

            	if (value.equals("1"))
            	{
	    			pci_av_translation_table_panel.populateTable(pane_count, pane_size, true, reinitialize);
	 	    	}
            	else // 32 bit bus
            	{
            		pci_av_translation_table_panel.populateTable(pane_count, pane_size, false, reinitialize);
            	}
			}
						
    	    // Revalidates the layout, since enable changes and a rebuilt table can change
    	    // component sizes.
    	    validate();
        } // End of try   
	   	catch (Exception e) 
	   	{

	   		e.printStackTrace();
	   	}   

    } // End of modelUpdated(model)

    // Handler for the CSR port check box
    @Override
    public void actionPerformed(ActionEvent ae)
    {
	   	// Declared outside the try so that the catch block can reach it.
	   	WCheckBox myWCheckBox = null;

   		   	try {
	   		
   		NetlistPrivate myTestPrivate = null;
   		
	   	String actionCommand = ae.getActionCommand();

		   	   	// Only events whose command equals the check box label are handled; any other
		   	   	// command returns without touching the model.
		   	   	if (actionCommand.equals( hstPCIAvalon.get("Avalon_CSR_Port.Check1").toString())  )
		   	   	{
		            myWCheckBox = (WCheckBox) ae.getSource();
		            
					// If the model lacks this private, nothing is written, whatever the check
					// state.
					myTestPrivate = m_model.getPrivate("p_pci_impl_cra_av_slave_port");
					if ( myTestPrivate != null )
					{
						if( myWCheckBox.isSelected())
						{
						   ((WriteablePropertyInterface)m_model.getPrivate("p_pci_impl_cra_av_slave_port")).setValue("1");
						}
						else
						{
						   ((WriteablePropertyInterface)m_model.getPrivate("p_pci_impl_cra_av_slave_port")).setValue("0");
						}
					}
		        } // End of if
   		   	} // End of try
   		catch (Exception e) 
   		{
   		    // On failure the box is shown checked again.
   		    myWCheckBox.setSelected(true);
   		}
    } //  End of actionPerformed(ActionEvent ae)

    @Override
    public String getName() {
       // Overrides Component.getName with the page title from the property table, so it depends on
       // initialize having loaded hstPCIAvalon.
       return hstPCIAvalon.get("Tab4").toString();
    }

    public void setWizardPrivates(NetlistPrivateInterface privates) {
        
    }

    /**
     * Accepts finish unconditionally; this page runs no checks of its own.
     */
    public boolean onFinish() {
       return true;
    }

    public void onCancel() {
        
    }

    /**
     * Reloads every control from the current model: the mode button, both option lists and
     * defaults, the fixed table, combos 17 and 18, and the check box. Exceptions are printed.
     */
    public void onUpdate() {
    	
    	try 
    	{
    		System.out.println(" In onUpdate() Panel 4 ");
    		// Set radio button
    		WRadioButton btn=null;
	
    		JComboBox jcmbBox = null;
	   		
			String actionCommand =	"";

			// Mode "1" selects button 16 and any other value selects button 15, the same mapping
			// initialize uses.
			String p_avalon_hardwired_address_map  = m_model.getPrivate("p_avalon_hardwired_address_map").getValue();

			if(p_avalon_hardwired_address_map.equalsIgnoreCase("1"))
			{
			    actionCommand =	"16";
			}
			else
			{
			    actionCommand =	"15";
			}	
	
	    	// The loop breaks on the first button whose command matches. If none matches, btn is
	    	// left at the last element enumerated.
	    	for (Enumeration e = pci_translation_table_panel.myButtonGroup.getElements() ; e.hasMoreElements() ;) 
	    	{
	
	    	  btn = (WRadioButton) e.nextElement();

	    	  if( btn.getActionCommand().equalsIgnoreCase(actionCommand) )
	    	  {
	    	      break; 
	    	  }   
	    	}
	
			btn.setSelected(true);
			// The event carries "15" or "16" as its command, which actionPerformed compares
			// against the check box label.
			ActionEvent ae = new ActionEvent (btn, 101, actionCommand );
			actionPerformed(ae);
			
	        int pane_count  = 0;
			int pane_size  = 0; 

			pane_count  = Integer.parseInt(m_model.getPrivate("p_avalon_pane_count").getValue());
		
			pane_size  = Integer.parseInt( m_model.getPrivate("p_avalon_pane_size").getValue());
			

			pci_av_pci_address_translation_panel.setPageNumbersForDynamicAddress(getPageNumberVector("0"));
	        pci_av_pci_address_translation_panel.setPageNumbersForFixedAddress(getPageNumberVector("1"));

	        pci_av_pci_address_translation_panel.setPageSizesForDynamicAddress(getPageSizeVector("0"));
	        pci_av_pci_address_translation_panel.setPageSizesForFixedAddress(getPageSizeVector("1"));

	        // The same rule as in initialize: the dynamic default never goes below 2, because that
	        // list starts at 2.
	        if(pane_count > 1)
	        {
	        	pci_av_pci_address_translation_panel.setDefaultPageNumberForDynamicAddress(getPageNumberDefSelection("0", pane_count));
	        }
	        else
	        {
	        	pci_av_pci_address_translation_panel.setDefaultPageNumberForDynamicAddress(getPageNumberDefSelection("0", 2));
	        }
	        
	        pci_av_pci_address_translation_panel.setDefaultPageNumberForFixedAddress(getPageNumberDefSelection("1", pane_count));

	        pci_av_pci_address_translation_panel.setDefaultPageSizeForDynamicAddress(getPageSizeDefSelection("0", pane_size));
	        pci_av_pci_address_translation_panel.setDefaultPageSizeForFixedAddress(getPageSizeDefSelection("1", pane_size));

		  	String map_value = m_model.getPrivate("p_avalon_hardwired_address_map").getValue();

		  	if (map_value.equals("1"))
		  	{

				String value = m_model.getPrivate("p_pci_64bit_bus").getValue();

            	if (value.equals("1"))
            	{
	    			// Called with reinitialize false, so the table is refreshed with the current
	    			// count and size rather than rebuilt.
	    			pci_av_translation_table_panel.populateTable(pane_count, pane_size, true, false);
	 	    	}
            	else // 32 bit bus
            	{
            		pci_av_translation_table_panel.populateTable(pane_count, pane_size, false, false);
            	}
		  	}


	   		// Finds combos 17 and 18 by action command and selects the current count and size in
	   		// them.
	   		Component[] components = pci_av_pci_address_translation_panel.myButtonPanel.getComponents();

	   		for (int i=0; i < components.length; i++)
    		{

    			if ( components[i] instanceof JComboBox)
	  			{
	    			   jcmbBox = (JComboBox) components[i];
	    			   
				       if (jcmbBox.getActionCommand().equals("17"))
					   {
				           jcmbBox.setSelectedItem(getPageNumberDefSelection("0", pane_count));
				       }         
				       else if (jcmbBox.getActionCommand().equals("18"))
		               {
	                        jcmbBox.setSelectedItem(getPageSizeDefSelection("0", pane_size));
	                   }
    			     
			       }
  			}

            // Re-syncs the check box with the stored value and passes an event through
            // actionPerformed, which writes that same value back to the model.
            String value = m_model.getPrivate("p_pci_impl_cra_av_slave_port").getValue();
			
            actionCommand =	hstPCIAvalon.get("Avalon_CSR_Port.Check1").toString();

            if(value.equals("1"))
            {
                m_wcheckbox.setSelected(true);
    			ae = new ActionEvent(m_wcheckbox, 101, actionCommand );
    			actionPerformed(ae);

            }
            else
            {
                m_wcheckbox.setSelected(false);
    			ae = new ActionEvent(m_wcheckbox, 101, actionCommand );
    			actionPerformed(ae);
    			           
            }
	
        } // End of try
    	catch (Exception e) 
    	{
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

    public void setSharedObjects(SharedObjectsInterface sharedObjects) {
       // Must be called before initialize, which reads the model from this object.
       OBJBASE = sharedObjects;
    }
    
    /**
     * Returns this page for the three interface ids it answers to, and null for any other id.
     */
    public Object getNextGenerationObject(String id) {
       if(id.equals("BaseInterface")) return this;
       if(id.equals("SharedAccessInterface")) return this;
       if(id.equals("WizardPanelInterface")) return this;
       return null;
    }

}
