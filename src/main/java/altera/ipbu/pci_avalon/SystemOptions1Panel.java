/*
 * Builds a wizard page of three titled radio-button groups, for PCI device type, target and
 * master, whose labels and help texts come from a resource bundle copied into a static table at
 * class load. setSharedObjects must run before initialize, which takes the model from the shared
 * objects, preselects buttons from model privates, registers the page as a model listener and
 * applies modelUpdated at once. modelUpdated enables or disables the master group and static
 * panels of SystemOptions2Panel and AvalonConfiguration from p_pci_master. onUpdate and onCancel
 * reselect buttons by action command and replay the choice through each InfoPanel's
 * actionPerformed.
 */
package altera.ipbu.pci_avalon;

import altera.ipbu.flowbase.SharedObjectsInterface;
import altera.ipbu.flowbase.controls.WPanel;
import altera.ipbu.flowbase.controls.WRadioButton;
import altera.ipbu.flowbase.controls.WizardPanelInterface;
import altera.ipbu.flowbase.netlist.NetlistPrivateInterface;
import altera.ipbu.flowbase.netlist.model.ModelBaseClass;
import altera.ipbu.flowbase.netlist.model.ModelListener;
import altera.ipbu.flowbase.netlist.model.PCIModelClass;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.border.TitledBorder;

public class SystemOptions1Panel extends WPanel implements ModelListener, WizardPanelInterface {

	protected SharedObjectsInterface OBJBASE = null;
    protected PCIModelClass m_model = null;
    private InfoPanel pci_device_type_panel;
	private InfoPanel pci_target_panel;
	/**
	 * Static so the static helpers AdjustHelpText and AdjustPanelComponents can reach it; each
	 * initialize overwrites it, so the last page built is the one they act on.
	 */
	private static InfoPanel pci_master_panel;
	private int lenLongestString;
	/**
	 * Set in initialize from p_pci_master_concurrent_reads ("0" when master bursts are off), only
	 * when the master group is built enabled, and in onUpdate from p_pci_master_concurrent_reads;
	 * onCancel maps "1" to button 8 and anything else to 7.
	 */
	private String m_pci_master_concurrent_reads;
	/**
	 * Static copy of the page font, used by AdjustHelpText, which has no instance to ask.
	 */
	private static Font m_font;
	
	/**
	 * Created once, by the first initialize that sees DEBUG set to "1", and shared by every
	 * instance afterwards.
	 */
	protected static WriteFileLog debuglog = null;
    /**
     * Every label lookup in this class calls toString on a get from this table, so a missing key
     * throws NullPointerException.
     */
    protected static java.util.Hashtable hstPCIAvalon = new java.util.Hashtable();
	
	/**
	 * Copies every key of the locale's bundle into the table; if the bundle cannot be loaded, only
	 * the message is printed and the table stays empty.
	 */
	static
    {
		  try
	  	{
		  	java.util.Locale currentLocale = java.util.Locale.getDefault();
	    	java.util.ResourceBundle labels = java.util.ResourceBundle.getBundle("altera.ipbu.pci_avalon.PCIAvalon", currentLocale);
	    
	    	Enumeration bundleKeys = labels.getKeys();
	    	while (bundleKeys.hasMoreElements())
	    	{
	      		String key = bundleKeys.nextElement().toString();
	     		String value =	labels.getString(key);
	      		hstPCIAvalon.put(key, value);
	    	}
	  	}
	  	catch (Exception expGeneral)
	  	{
	    	System.out.println(expGeneral.getMessage());
	  	}
    }
	
	public void initialize() throws Exception 
	{
		m_model = (PCIModelClass)OBJBASE.getModel();
		// The null check keeps a single log file even when several pages initialize.
		if ((hstPCIAvalon.get("DEBUG").toString()).equals("1") && (debuglog == null))
		{
				debuglog = new WriteFileLog("pci_avlon_debug_log.txt");
				//set debuglog
				m_model.setdebuglog(debuglog);
		}
		
		m_font = this.getFont();
		BoxLayout mainLayout = new BoxLayout(this,BoxLayout.Y_AXIS);
		this.setLayout(mainLayout);

   		/*************************** PCI Device Type Panel Definition **********************************/
		pci_device_type_panel = new InfoPanel(m_model);
		TitledBorder tb1 = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), (hstPCIAvalon.get("PCI_Device_Type.Title").toString()));
		tb1.setTitleFont(this.getFont());
		pci_device_type_panel.setBorder(tb1);
		pci_device_type_panel.setVisible(true);
		// The titled border is set first so getBorder can wrap it with 5 pixels of padding inside.
		pci_device_type_panel.setBorder(BorderFactory.createCompoundBorder(pci_device_type_panel.getBorder(),
            BorderFactory.createEmptyBorder(5,5,5,5)));
        
        // Exactly one of buttons 1 and 2 starts selected: 1 when p_pci_master is "1", else 2;
        // onUpdate finds these buttons by the action commands "1" to "8", the same numbers passed
        // here.
        String value = m_model.getPrivate("p_pci_master").getValue();
        if(value.equals("1"))
        {
        	pci_device_type_panel.AddButton(hstPCIAvalon.get("PCI_Device_Type.Button_1").toString(), 	hstPCIAvalon.get("PCI_Device_Type.Button_1_Help").toString(), 	1,  true);	
			pci_device_type_panel.AddButton(hstPCIAvalon.get("PCI_Device_Type.Button_2").toString(), 	hstPCIAvalon.get("PCI_Device_Type.Button_2_Help").toString(), 	2,  false);
		}
        else
        {
        	pci_device_type_panel.AddButton(hstPCIAvalon.get("PCI_Device_Type.Button_1").toString(), 	hstPCIAvalon.get("PCI_Device_Type.Button_1_Help").toString(), 	1,  false);	
			pci_device_type_panel.AddButton(hstPCIAvalon.get("PCI_Device_Type.Button_2").toString(), 	hstPCIAvalon.get("PCI_Device_Type.Button_2_Help").toString(), 	2,  true);
        }
        
        value = m_model.getPrivate("p_pci_host_bridge").getValue();
        if(value.equals("1"))
        {
        	pci_device_type_panel.AddButton(hstPCIAvalon.get("PCI_Device_Type.Button_3").toString(), 	hstPCIAvalon.get("PCI_Device_Type.Button_3_Help").toString(), 	3, true);
        }
        else
        {
        	pci_device_type_panel.AddButton(hstPCIAvalon.get("PCI_Device_Type.Button_3").toString(), 	hstPCIAvalon.get("PCI_Device_Type.Button_3_Help").toString(), 	3, false);
       	}
		
		pci_device_type_panel.InitializeGUI();	
		add(pci_device_type_panel);
		
	 	/*************************** PCI Target Panel Definition *****************************************/
	 	pci_target_panel = new InfoPanel(m_model);
		TitledBorder tb2 = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), (hstPCIAvalon.get("PCI_Target.Title").toString()));
		tb2.setTitleFont(this.getFont());
		pci_target_panel.setBorder(tb2);
		pci_target_panel.setBorder(BorderFactory.createCompoundBorder(pci_target_panel.getBorder(),
  			BorderFactory.createEmptyBorder(5,5,5,5)));
		pci_target_panel.setVisible(true);
		
		// Bursts off selects button 4; bursts on selects 6 when concurrent reads is "1", else 5.
		value = m_model.getPrivate("p_pci_target_bursts").getValue();
		if (value.equals("1"))
		{
			value = m_model.getPrivate("p_pci_target_concurrent_reads").getValue();
			if (value.equals("1"))
			{
				pci_target_panel.AddButton(hstPCIAvalon.get("PCI_Target.Button_1").toString(), 	hstPCIAvalon.get("PCI_Target.Button_1_Help").toString(), 	4, false);	
				pci_target_panel.AddButton(hstPCIAvalon.get("PCI_Target.Button_2").toString(), 	hstPCIAvalon.get("PCI_Target.Button_2_Help").toString(), 	5,  false);
				pci_target_panel.AddButton(hstPCIAvalon.get("PCI_Target.Button_3").toString(), 	hstPCIAvalon.get("PCI_Target.Button_3_Help").toString(), 	6, true);				
			}
			else
			{	
				pci_target_panel.AddButton(hstPCIAvalon.get("PCI_Target.Button_1").toString(), 	hstPCIAvalon.get("PCI_Target.Button_1_Help").toString(), 	4, false);	
				pci_target_panel.AddButton(hstPCIAvalon.get("PCI_Target.Button_2").toString(), 	hstPCIAvalon.get("PCI_Target.Button_2_Help").toString(), 	5,  true);
				pci_target_panel.AddButton(hstPCIAvalon.get("PCI_Target.Button_3").toString(), 	hstPCIAvalon.get("PCI_Target.Button_3_Help").toString(), 	6, false);		
			}	
		}
		else 
		{
			pci_target_panel.AddButton(hstPCIAvalon.get("PCI_Target.Button_1").toString(), 	hstPCIAvalon.get("PCI_Target.Button_1_Help").toString(), 	4, true);	
			pci_target_panel.AddButton(hstPCIAvalon.get("PCI_Target.Button_2").toString(), 	hstPCIAvalon.get("PCI_Target.Button_2_Help").toString(), 	5,  false);
			pci_target_panel.AddButton(hstPCIAvalon.get("PCI_Target.Button_3").toString(), 	hstPCIAvalon.get("PCI_Target.Button_3_Help").toString(), 	6, false);
		}
		
		pci_target_panel.InitializeGUI();	
		add(pci_target_panel);

		/*************************** PCI Master Panel Definition *****************************************/
		pci_master_panel = new InfoPanel(m_model);
		TitledBorder tb3 = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), (hstPCIAvalon.get("PCI_Master.Title").toString()));
		tb3.setTitleFont(this.getFont());
		pci_master_panel.setBorder(tb3);
		pci_master_panel.setBorder(BorderFactory.createCompoundBorder(pci_master_panel.getBorder(),
  			BorderFactory.createEmptyBorder(4,4,4,4)));
		pci_master_panel.setVisible(true);
		
		/** 
		*	We need to check if the technology supports PCI MASTER.
		*/
		
		
		String sTechnologySupportsPCIMaster = m_model.getTemporaryPrivateValue("TechnologySupportsPCIMaster");
		
		String myvalue = m_model.getPrivate("p_pci_master").getValue();
		value = m_model.getPrivate("p_pci_host_bridge").getValue();
		
		// Disabled when master and host bridge are both exactly "0", or when the technology flag
		// is "0"; both buttons then start unselected and the help text is replaced with the
		// disabled message.
		if(((value.equals("0")) && (myvalue.equals("0"))) || (sTechnologySupportsPCIMaster.equals("0")))
        {
        	pci_master_panel.AddButton(hstPCIAvalon.get("PCI_Master.Button_1").toString(), 	hstPCIAvalon.get("PCI_Master.Button_1_Help").toString(), 	7, false);	
        	pci_master_panel.AddButton(hstPCIAvalon.get("PCI_Master.Button_2").toString(), 	hstPCIAvalon.get("PCI_Master.Button_2_Help").toString(), 	8,  false);
        	pci_master_panel.InitializeGUI();
        	EnableDisableContainer(pci_master_panel,false);
		}
		else
		{ 
			// When p_pci_master_bursts is not "1", concurrent reads count as off, so button 7 is
			// selected.
			value = m_model.getPrivate("p_pci_master_bursts").getValue();
			
			// Bursts on with concurrent reads "1" selects button 8; otherwise 7.
			if (value.equalsIgnoreCase("1"))
				value = m_model.getPrivate("p_pci_master_concurrent_reads").getValue();
			
			//save the reference to this value
			m_pci_master_concurrent_reads = value;
			
			if (value.equalsIgnoreCase("1"))
			{
				pci_master_panel.AddButton(hstPCIAvalon.get("PCI_Master.Button_1").toString(), 	hstPCIAvalon.get("PCI_Master.Button_1_Help").toString(), 	7, false);	
				pci_master_panel.AddButton(hstPCIAvalon.get("PCI_Master.Button_2").toString(), 	hstPCIAvalon.get("PCI_Master.Button_2_Help").toString(), 	8,  true);							
			}
			else
			{
				pci_master_panel.AddButton(hstPCIAvalon.get("PCI_Master.Button_1").toString(), 	hstPCIAvalon.get("PCI_Master.Button_1_Help").toString(), 	7, true);	
				pci_master_panel.AddButton(hstPCIAvalon.get("PCI_Master.Button_2").toString(), 	hstPCIAvalon.get("PCI_Master.Button_2_Help").toString(), 	8,  false);	
			}

			pci_master_panel.InitializeGUI();
		}
		add(pci_master_panel);
		
		// Registering and then calling modelUpdated makes the enabled state match the model as
		// soon as the page is built.
		m_model.addModelListener(this);
		modelUpdated(m_model);
	}
	
	/**
	 * Sets the enabled state on every descendant, depth first. Whatever container is passed, the
	 * last step always acts on pci_master_panel: enabling replays its selected button, disabling
	 * swaps in the disabled help text.
	 */
	private void EnableDisableContainer(Container c,boolean isEnabled)
	{
		int i=0;
		Component[] components = c.getComponents();
        for(i=0; i < components.length; i++)
        {
        	components[i].setEnabled(isEnabled);
        	if (components[i] instanceof Container)
            	{
            		EnableDisableContainer((Container)components[i],isEnabled);
            	}
       	}
    
        if(isEnabled)
       	{
       			AdjustPanelComponents();
        }
       	else
      	{
        	AdjustHelpText();   
        }
	}
	
	/**
	 * Runs after the recursive disable, so it turns the help label back on to keep the disabled
	 * message readable while the rest stays off.
	 */
	private static void AdjustHelpText()
	{
		TitledBorder tb1 = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), (hstPCIAvalon.get("PCI_Master.Title").toString()));
		tb1.setTitleFont(m_font);
		pci_master_panel.myTextPanel.setBorder(tb1);
		pci_master_panel.myTextPaneLabel.setEnabled(true);
		pci_master_panel.myTextPaneLabel.setText(hstPCIAvalon.get("PCI_Master.Disabled_Help").toString());
		// Adds three newlines after the message.
		pci_master_panel.myTextPaneLabel.append("\n\n\n");
	}
	
	/**
	 * Finds the button whose model is the group's current selection and sends its action command
	 * to the panel's actionPerformed. If nothing matches, e.g. when nothing is selected, the loop
	 * ends with btn on the last button, which is then used.
	 */
	private static void AdjustPanelComponents()
	{
		Enumeration e;
		ActionEvent ae;
		WRadioButton btn=null;
				
		pci_master_panel.myButtonGroup.getSelection();
		
		e = pci_master_panel.myButtonGroup.getElements();
			
			while(e.hasMoreElements())
			{
				btn=(WRadioButton)e.nextElement();				
				if (btn.getModel() == pci_master_panel.myButtonGroup.getSelection())
					break;
			}			
		ae = new ActionEvent(btn,101,btn.getActionCommand());
		pci_master_panel.actionPerformed(ae);
	}
	
    /**
     * Returns the shared static table itself, so changes a caller makes are seen by every page.
     */
    public static Hashtable getProperties()
    {
    	return hstPCIAvalon;
    }

	public static WriteFileLog getLog()
	{
			return SystemOptions1Panel.debuglog;
	}
    
	public boolean isActiveListener() 
	{
		return true;
	}
	
	/**
	 * p_pci_master decides here: "1" enables the master group and the other pages' panels, unless
	 * the technology flag is "0" as in initialize; anything else disables them. Panels of
	 * SystemOptions2Panel and AvalonConfiguration are null until those pages are built, hence the
	 * checks. The third Avalon panel is enabled only when
	 * p_avalon_hardwired_address_map is "1", but is disabled regardless of it. Exceptions are
	 * printed, not thrown.
	 */
	public void modelUpdated(ModelBaseClass model) 
	{	
		try
		{
			String av_hardwired_add_map_value = model.getPrivate("p_avalon_hardwired_address_map").getValue();
			String value = model.getPrivate("p_pci_master").getValue();
			
			if(value.equalsIgnoreCase("1") && !m_model.getTemporaryPrivateValue("TechnologySupportsPCIMaster").equals("0"))
			{
				//Enable Panels
				this.EnableDisableContainer(pci_master_panel,true);
				if (SystemOptions2Panel.pci_bus_arbiter_panel != null)
					SystemOptions2Panel.EnableDisableContainer(SystemOptions2Panel.pci_bus_arbiter_panel,true);
				if (AvalonConfiguration.pci_translation_table_panel != null)
					AvalonConfiguration.EnableDisableContainer(AvalonConfiguration.pci_translation_table_panel, true);
				if (AvalonConfiguration.pci_av_pci_address_translation_panel != null)
					AvalonConfiguration.EnableDisableContainer(AvalonConfiguration.pci_av_pci_address_translation_panel, true);
				if ((AvalonConfiguration.pci_third_container_panel != null) && (av_hardwired_add_map_value.equals("1")))
					AvalonConfiguration.EnableDisableContainer(AvalonConfiguration.pci_third_container_panel,true);
			}
			else
			{
				//Disable Panels
				this.EnableDisableContainer(pci_master_panel,false);
				if (SystemOptions2Panel.pci_bus_arbiter_panel != null)
					SystemOptions2Panel.EnableDisableContainer(SystemOptions2Panel.pci_bus_arbiter_panel,false);
				if (AvalonConfiguration.pci_translation_table_panel != null)
					AvalonConfiguration.EnableDisableContainer(AvalonConfiguration.pci_translation_table_panel, false);
				if (AvalonConfiguration.pci_av_pci_address_translation_panel != null)
					AvalonConfiguration.EnableDisableContainer(AvalonConfiguration.pci_av_pci_address_translation_panel, false);
				if (AvalonConfiguration.pci_third_container_panel != null)
					AvalonConfiguration.EnableDisableContainer(AvalonConfiguration.pci_third_container_panel,false);
			}			
		
			String p_pci_master_concurrent_reads = m_model.getPrivate("p_pci_master_concurrent_reads").getValue();
			String p_pci_target_bursts = m_model.getPrivate("p_pci_target_bursts").getValue();

			// Re-lays out the page after the enabled states change.
			validate();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

  public String getName()
  {
    // The tab title comes from the bundle key "Tab1".
    return hstPCIAvalon.get("Tab1").toString();
  }
  
  public void setWizardPrivates(NetlistPrivateInterface privates){}

  public boolean onFinish()
  {
    return true;
  }

  /**
   * Restores the master group from m_pci_master_concurrent_reads: "1" selects button 8, anything
   * else 7. If no button has that command, the last button in the group is selected; if the field
   * is still null, the exception is caught and printed.
   */
  public void onCancel()
  {
	try
	{
		System.out.println(" In onUpdate() Panel 1 ");

		String p_pci_master_concurrent_reads = m_model.getPrivate("p_pci_master_concurrent_reads").getValue();
		System.out.println(" In ONCANCEL() Panel 1 , p_pci_master_concurrent_reads is : " + p_pci_master_concurrent_reads);

		String p_pci_target_concurrent_reads = m_model.getPrivate("p_pci_target_concurrent_reads").getValue();
		System.out.println(" In ONCANCEL() Panel 1 , p_pci_target_concurrent_reads is : " + p_pci_target_concurrent_reads);

		Enumeration e;
		String actionCommand = "";
		ActionEvent ae;
		WRadioButton btn=null;
		
		if (m_pci_master_concurrent_reads.equalsIgnoreCase("1"))
			actionCommand = "8";
		else
			actionCommand = "7";

		e = pci_master_panel.myButtonGroup.getElements();
		while(e.hasMoreElements())
		{
			btn=(WRadioButton)e.nextElement();
			if (btn.getActionCommand().equalsIgnoreCase(actionCommand))
				break;
		}
		btn.setSelected(true);
		ae = new ActionEvent(btn,101,actionCommand);
		pci_master_panel.actionPerformed(ae);
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
  }

  /**
   * Reselects all three groups from the model and replays each choice through its panel's
   * actionPerformed.
   */
  public void onUpdate()
  {
	try
	{
		System.out.println(" In onUpdate() Panel 1 ");

		Enumeration e;
		String actionCommand = "";
		ActionEvent ae;
		WRadioButton btn=null;

		String p_pci_master = m_model.getPrivate("p_pci_master").getValue();
		String p_pci_host_bridge = m_model.getPrivate("p_pci_host_bridge").getValue();

		// Master "1" with host bridge "1" gives button 3, master "1" alone gives 1, and master not
		// "1" gives 2 even when host bridge is "1".
		if (p_pci_master.equalsIgnoreCase("1"))
		{
			if (p_pci_host_bridge.equalsIgnoreCase("1"))
				actionCommand = "3";
			else
				actionCommand = "1";
		}
		else
			actionCommand = "2";
		
		//Fill the pci Device Type Panel
		e = pci_device_type_panel.myButtonGroup.getElements();

		while(e.hasMoreElements())
		{		
			btn=(WRadioButton)e.nextElement();
			
			
			if (btn.getActionCommand().equalsIgnoreCase(actionCommand))
				break;
		}
		btn.setSelected(true);
		ae = new ActionEvent(btn,101,actionCommand);
			
		pci_device_type_panel.actionPerformed(ae);
		
		// Fill the pci Target Panel
		String p_pci_target_bursts = m_model.getPrivate("p_pci_target_bursts").getValue();
		String p_pci_target_concurrent_reads = m_model.getPrivate("p_pci_target_concurrent_reads").getValue();
		
		// Same mapping as in initialize: bursts off gives 4, bursts with concurrent reads gives 6,
		// bursts alone gives 5.
		if (p_pci_target_bursts.equalsIgnoreCase("1"))
		{
			if (p_pci_target_concurrent_reads.equalsIgnoreCase("1"))
				actionCommand = "6";
			else
				actionCommand = "5";
		}
		else
			actionCommand = "4";
		
		e = pci_target_panel.myButtonGroup.getElements();
		while(e.hasMoreElements())
		{
			btn=(WRadioButton)e.nextElement();
			
			if (btn.getActionCommand().equalsIgnoreCase(actionCommand))
				break;
		}
		btn.setSelected(true);
		ae = new ActionEvent(btn,101,actionCommand);
			
		pci_target_panel.actionPerformed(ae);
		
		String p_pci_master_concurrent_reads = m_model.getPrivate("p_pci_master_concurrent_reads").getValue();
		m_pci_master_concurrent_reads=p_pci_master_concurrent_reads;
		System.out.println(" In onUpdate() Panel 1 , p_pci_master_concurrent_reads is : " + p_pci_master_concurrent_reads);

		// Unlike initialize, only the two flags decide here; the technology flag is not read.
		if ((p_pci_master.equalsIgnoreCase("0")) && (p_pci_host_bridge.equalsIgnoreCase("0")))
		{
			this.EnableDisableContainer(pci_master_panel,false);
		}
		else
		{
			if (p_pci_master_concurrent_reads.equalsIgnoreCase("1"))
				actionCommand = "8";
			else
				actionCommand = "7";

			e = pci_master_panel.myButtonGroup.getElements();
			while(e.hasMoreElements())
			{
				btn=(WRadioButton)e.nextElement();
				if (btn.getActionCommand().equalsIgnoreCase(actionCommand))
					break;
			}
			btn.setSelected(true);
			ae = new ActionEvent(btn,101,actionCommand);
			pci_master_panel.actionPerformed(ae);
		}
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
  }
  
  public void onWizardPageKeyEvent(int keyCode){}

public WPanel getPanel()
{
	int i;
	i=0;
	return this;
}

public void uninitialize() throws Exception
{
	
}

public void setSharedObjects(SharedObjectsInterface sharedObjects) 
{
	OBJBASE = sharedObjects;
}

/**
 * Each of the three interface names gets this page; any other name gets null.
 */
public Object getNextGenerationObject(String s) 
{
	if (s.equals("BaseInterface"))
  	{

		return this;
  	}
	if (s.equals("SharedAccessInterface"))
  	{
		return this;
  	}
	if (s.equals("WizardPanelInterface"))
	{
		return this;
	}
	return null;
}

}
