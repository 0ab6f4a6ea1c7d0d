/*
 * A wizard tab that shows the PCI base address register table and eight hex-masked fields for the
 * PCI read-only configuration registers, all backed by named private values of the shared PCI
 * model. setSharedObjects must supply the shared objects before initialize, which reads the model
 * and the display string table, builds both panels and registers for model changes. Values go from
 * the model into the fields in initialize and onUpdate, and back again in focusLost. There each
 * field passes through setValue, which normalizes the hex text, writes it with model notifications
 * suspended, and shows the model's stored value, or the previous one on error. actionPerformed
 * maps one checkbox to a model private.
 */
package altera.ipbu.pci_avalon;

import altera.ipbu.flowbase.SharedObjectsInterface;
import altera.ipbu.flowbase.controls.WCheckBox;
import altera.ipbu.flowbase.controls.WLabel;
import altera.ipbu.flowbase.controls.WPanel;
import altera.ipbu.flowbase.controls.WizardPanelInterface;
import altera.ipbu.flowbase.exceptions.OutOfRangeException;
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
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParseException;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.text.MaskFormatter;

/**
 * Serves as its own focus, key, action and model listener for the controls it creates, so every
 * handler below works on the field references that initialize sets up.
 */
public class PCIConfiguration extends WPanel implements FocusListener, ModelListener, ActionListener, WizardPanelInterface, KeyListener
{
    /**
     * Taken from OBJBASE in initialize; every read and write of a register value goes through its
     * named privates.
     */
    protected PCIModelClass m_model = null;
    private PCIBars pci_bar_table_panel;
    private WPanel pci_read_only_reg_panel;

    /**
     * Set by setSharedObjects and must be non-null before initialize runs.
     */
    protected SharedObjectsInterface OBJBASE = null;

    /**
     * Display strings keyed by names such as PCI_BARS.Title and PCI_Read_Only_Registers.Edit_1,
     * filled in initialize; getName also reads from it.
     */
    protected Hashtable hstPCIAvalon;

    private String m_avalon_hardwired_address_map;

    private WLabel m_vendorIDLabel;
    private WLabel m_classCode;
    private WLabel m_deviceIDLabel;
    private WLabel m_revisionIDLabel;
    private WLabel m_subSysvendorIDLabel;
    private WLabel m_maxLatencyLabel;
    private WLabel m_subSysIDLabel;
    private WLabel m_minGrantLabel;

    /**
     * Each field's mask fixes its hex digit count: four for the device, vendor and subsystem IDs,
     * six for the class code, and two for revision, maximum latency and minimum grant.
     */
    private JFormattedTextField m_vendorIDText;
    private JFormattedTextField m_classCodeText;
    private JFormattedTextField m_deviceIDText;
    private JFormattedTextField m_revisionIDText;
    private JFormattedTextField m_subSysvendorIDText;
    private JFormattedTextField m_maxLatencyText;
    private JFormattedTextField m_subSysIDText;
    private JFormattedTextField m_minGrantText;

    public void initialize() throws Exception
    {
         // Read some system options
         m_model = (PCIModelClass) OBJBASE.getModel();
         // Every label and border title below is looked up here, and a missing key throws on
         // toString.
         hstPCIAvalon = SystemOptions1Panel.getProperties();


         BoxLayout mainLayout = new BoxLayout(this, BoxLayout.Y_AXIS);

         setLayout(mainLayout);

         // create the pci_bar_table;
         String attValue;

         pci_bar_table_panel = new PCIBars(m_model);
         // The titled border is then wrapped in a compound border with a 5-pixel empty inner
         // border, so the table keeps a margin inside the title frame.
         TitledBorder tb1 = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), hstPCIAvalon.get("PCI_BARS.Title").toString());
         tb1.setTitleFont(this.getFont());
         pci_bar_table_panel.setBorder(tb1);
         pci_bar_table_panel.setBorder(BorderFactory.createCompoundBorder(pci_bar_table_panel.getBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5)));

          attValue = m_model.getPrivate("p_pci_master").getValue();

       attValue = m_model.getPrivate("p_avalon_hardwired_address_map").getValue();


             add(pci_bar_table_panel);

         pci_read_only_reg_panel = new WPanel();
         TitledBorder tb2 = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), hstPCIAvalon.get("PCI_Read_Only_Registers.Title").toString());
         tb2.setTitleFont(this.getFont());
         pci_read_only_reg_panel.setBorder(tb2);
         pci_read_only_reg_panel.setLayout(new GridBagLayout());

         GridBagConstraints myLayoutConstraints =  null;

         // One constraints object is reused for every cell, so anchor EAST and weighty carry over
         // to all later cells, while gridx, insets and fill are reset before each add.
         myLayoutConstraints = new GridBagConstraints();
         myLayoutConstraints.gridx      = 0;
         myLayoutConstraints.gridy      = 0;
         myLayoutConstraints.weighty    = .1;
         myLayoutConstraints.anchor     = myLayoutConstraints.EAST;
         myLayoutConstraints.gridwidth  = 1;
         myLayoutConstraints.gridheight = 1;
         pci_read_only_reg_panel.setBorder(BorderFactory.createCompoundBorder(pci_read_only_reg_panel.getBorder(), BorderFactory.createEmptyBorder(10, 10, 10, 10)));

         // Grid layout: labels in columns 0 and 3, fields in columns 1 and 4, a blank spacer label
         // in column 2, with rows for device/vendor ID, class code/revision, subsystem
         // device/vendor ID and maximum latency/minimum grant.
         m_deviceIDLabel = new WLabel(hstPCIAvalon.get("PCI_Read_Only_Registers.Edit_1").toString());
         pci_read_only_reg_panel.add(m_deviceIDLabel, myLayoutConstraints);

         // init the text box for the widest hex number that will be displayed.
         JTextField setSizeTextField = new JTextField("0xDDDDDDD");

         attValue = m_model.getPrivate("p_pci_ro_device_id").getValue();

         myLayoutConstraints.gridx = 1;
         myLayoutConstraints.insets = new Insets(0, 10, 0, 0);
         myLayoutConstraints.fill = myLayoutConstraints.HORIZONTAL;
         // The mask keeps 0x as literal text and accepts four hex characters, so the field text
         // always begins with 0x, which both keyReleased and setValue rely on.
         m_deviceIDText = new JFormattedTextField(createFormatter("0xHHHH"));

         // Only the device and vendor ID fields get this preferred width; the other fields share
         // columns 1 and 4 with horizontal fill, so they stretch to the same width.
         m_deviceIDText.setPreferredSize(setSizeTextField.getPreferredSize());
         m_deviceIDText.setText(attValue);
         // Losing focus runs focusLost, which writes all eight fields back to the model; key
         // release drives the Delete caret handling.
         m_deviceIDText.addFocusListener(this);
         m_deviceIDText.addKeyListener(this);

         pci_read_only_reg_panel.add(m_deviceIDText, myLayoutConstraints);

         myLayoutConstraints.gridx = 2;
         // Spacer made of blanks that separates the two label and field column pairs.
         pci_read_only_reg_panel.add(new WLabel("                                   "), myLayoutConstraints);

         myLayoutConstraints.gridx = 3;
         myLayoutConstraints.fill = myLayoutConstraints.NONE;
         m_vendorIDLabel = new WLabel(hstPCIAvalon.get("PCI_Read_Only_Registers.Edit_5").toString());
         pci_read_only_reg_panel.add(m_vendorIDLabel, myLayoutConstraints);

         attValue = m_model.getPrivate("p_pci_ro_vendor_id").getValue();


         myLayoutConstraints.gridx = 4;
         myLayoutConstraints.insets = new Insets(0, 10, 0, 0);
         myLayoutConstraints.fill = myLayoutConstraints.HORIZONTAL;
         m_vendorIDText = new JFormattedTextField(createFormatter("0xHHHH"));

         m_vendorIDText.setPreferredSize(setSizeTextField.getPreferredSize());
         m_vendorIDText.setText(attValue);
         m_vendorIDText.addFocusListener(this);
         m_vendorIDText.addKeyListener(this);

         pci_read_only_reg_panel.add(m_vendorIDText, myLayoutConstraints);

         // Each new row resets insets to zero for its label; only the fields get the 10-pixel left
         // inset.
         myLayoutConstraints.gridy++;
         myLayoutConstraints.insets = new Insets(0, 0, 0, 0);

         myLayoutConstraints.gridx = 0;
         myLayoutConstraints.fill = myLayoutConstraints.NONE;
         m_classCode = new WLabel(hstPCIAvalon.get("PCI_Read_Only_Registers.Edit_2").toString());
         pci_read_only_reg_panel.add(m_classCode, myLayoutConstraints);

         attValue = m_model.getPrivate("p_pci_ro_class_code").getValue();

         myLayoutConstraints.gridx = 1;
         myLayoutConstraints.insets = new Insets(0, 10, 0, 0);
         myLayoutConstraints.fill = myLayoutConstraints.HORIZONTAL;
         m_classCodeText = new JFormattedTextField(createFormatter("0xHHHHHH"));
         m_classCodeText.setText(attValue);
         m_classCodeText.addFocusListener(this);
         m_classCodeText.addKeyListener(this);

         pci_read_only_reg_panel.add(m_classCodeText, myLayoutConstraints);

         myLayoutConstraints.gridx = 3;
         myLayoutConstraints.fill = myLayoutConstraints.NONE;
         m_revisionIDLabel = new WLabel(hstPCIAvalon.get("PCI_Read_Only_Registers.Edit_6").toString());
         pci_read_only_reg_panel.add(m_revisionIDLabel, myLayoutConstraints);

         attValue = m_model.getPrivate("p_pci_ro_revision_id").getValue();

         myLayoutConstraints.gridx = 4;
         myLayoutConstraints.insets = new Insets(0, 10, 0, 0);
         myLayoutConstraints.fill = myLayoutConstraints.HORIZONTAL;
         m_revisionIDText = new JFormattedTextField(createFormatter("0xHH"));
         m_revisionIDText.setText(attValue);
         m_revisionIDText.addFocusListener(this);
         m_revisionIDText.addKeyListener(this);
         pci_read_only_reg_panel.add(m_revisionIDText, myLayoutConstraints);


         myLayoutConstraints.gridy ++;
         myLayoutConstraints.insets = new Insets(0, 0, 0, 0);
         myLayoutConstraints.gridx = 0;
         myLayoutConstraints.fill = myLayoutConstraints.NONE;

         m_subSysIDLabel = new WLabel(hstPCIAvalon.get("PCI_Read_Only_Registers.Edit_3").toString());
         pci_read_only_reg_panel.add(m_subSysIDLabel, myLayoutConstraints);

         attValue = m_model.getPrivate("p_pci_ro_subsys_device_id").getValue();

         myLayoutConstraints.gridx = 1;
         myLayoutConstraints.insets = new Insets(0, 10, 0, 0);
         myLayoutConstraints.fill = myLayoutConstraints.HORIZONTAL;
         m_subSysIDText = new JFormattedTextField(createFormatter("0xHHHH"));
         m_subSysIDText.setText(attValue);
         m_subSysIDText.addFocusListener(this);
         m_subSysIDText.addKeyListener(this);
         pci_read_only_reg_panel.add(m_subSysIDText, myLayoutConstraints);

         myLayoutConstraints.gridx = 3;
         myLayoutConstraints.fill = myLayoutConstraints.NONE;
         m_subSysvendorIDLabel = new WLabel(hstPCIAvalon.get("PCI_Read_Only_Registers.Edit_7").toString());
         pci_read_only_reg_panel.add(m_subSysvendorIDLabel, myLayoutConstraints);

         attValue = m_model.getPrivate("p_pci_ro_subsys_vendor_id").getValue();

         myLayoutConstraints.gridx = 4;
         myLayoutConstraints.insets = new Insets(0, 10, 0, 0);
         myLayoutConstraints.fill = myLayoutConstraints.HORIZONTAL;
         m_subSysvendorIDText = new JFormattedTextField(createFormatter("0xHHHH"));
         m_subSysvendorIDText.setText(attValue);
         m_subSysvendorIDText.addFocusListener(this);
         m_subSysvendorIDText.addKeyListener(this);
         pci_read_only_reg_panel.add(m_subSysvendorIDText, myLayoutConstraints);

         myLayoutConstraints.gridy ++;
         myLayoutConstraints.insets = new Insets(0, 0, 0, 0);
         myLayoutConstraints.gridx = 0;
         myLayoutConstraints.fill = myLayoutConstraints.NONE;

         m_maxLatencyLabel = new WLabel(hstPCIAvalon.get("PCI_Read_Only_Registers.Edit_4").toString());
         pci_read_only_reg_panel.add(m_maxLatencyLabel, myLayoutConstraints);

         attValue = m_model.getPrivate("p_pci_ro_maximum_latency").getValue();


         myLayoutConstraints.gridx = 1;
         myLayoutConstraints.insets = new Insets(0, 10, 0, 0);
         myLayoutConstraints.fill = myLayoutConstraints.HORIZONTAL;
         m_maxLatencyText = new JFormattedTextField(createFormatter("0xHH"));
         m_maxLatencyText.setText(attValue);
         m_maxLatencyText.addFocusListener(this);
         m_maxLatencyText.addKeyListener(this);
         pci_read_only_reg_panel.add(m_maxLatencyText, myLayoutConstraints);

         myLayoutConstraints.gridx = 3;
         myLayoutConstraints.fill = myLayoutConstraints.NONE;
         m_minGrantLabel = new WLabel(hstPCIAvalon.get("PCI_Read_Only_Registers.Edit_8").toString());
         pci_read_only_reg_panel.add(m_minGrantLabel, myLayoutConstraints);

         attValue = m_model.getPrivate("p_pci_ro_minimum_grant").getValue();

         myLayoutConstraints.gridx = 4;
         myLayoutConstraints.insets = new Insets(0, 10, 0, 0);
         myLayoutConstraints.fill = myLayoutConstraints.HORIZONTAL;
         m_minGrantText = new JFormattedTextField(createFormatter("0xHH"));
         m_minGrantText.setText(attValue);
         m_minGrantText.addFocusListener(this);
         m_minGrantText.addKeyListener(this);
         pci_read_only_reg_panel.add(m_minGrantText, myLayoutConstraints);

         add(pci_read_only_reg_panel);

        /* Listen for model changes. */
         m_model.addModelListener(this);

        /* Now set the state of the widgets based on the model */
         modelUpdated(m_model);



         }


    /**
     * A mask that MaskFormatter rejects ends the whole process with exit status -1, so this method
     * never returns null.
     */
    protected MaskFormatter createFormatter(String s) {
        MaskFormatter formatter = null;
        try {
            formatter = new MaskFormatter(s);
            }
        catch (ParseException exc) {
            System.err.println("formatter is bad: " + exc.getMessage());
            System.exit(-1);
            }
        return formatter;
    }

    public void keyPressed(KeyEvent keyEvent) {
    }

    public void keyTyped(KeyEvent keyEvent) {
    }

    /**
     * Registered only on the eight register fields, so the cast holds. Example: in a 0xHHHH field
     * (length 6) a caret at 3 moves to 2, just after 0x, while a caret at 2 is left where it is.
     */
    public void keyReleased(KeyEvent keyEvent) {
       JFormattedTextField   textComp = (JFormattedTextField) keyEvent.getSource();
       int keyCode = keyEvent.getKeyCode();
       // On Delete, step the caret back one place, but never into the 0x prefix.
       if (keyCode == KeyEvent.VK_DELETE) {
            try {
                if (textComp.getCaretPosition() > 2 &&
                        textComp.getCaretPosition() <=
                        textComp.getText().length()) {

                    int caretPosition = textComp.getCaretPosition();
                    textComp.setCaretPosition(caretPosition-1);
                } } catch (Exception e) {
                System.out.println(" exception in delete ");
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the enabled state of every child of c, recursing only into child containers whose
     * getName is null, so a named child container is toggled itself but its own children are left
     * as they were.
     */
    public static void EnableDisableContainer(Container c, boolean isEnabled)
    {
        Component [] components = c.getComponents();
        for (int i = 0; i < components.length; i++)
        {
            components[i].setEnabled(isEnabled);
            if ((components[i] instanceof Container) && (components[i].getName() == null))
            {
                EnableDisableContainer((Container) components[i], isEnabled);
            }
        }
    }


    /**
     * Only re-lays out the panel; field text is refreshed from the model in onUpdate, not here.
     */
    public void modelUpdated(ModelBaseClass model)
    {
        try
        {
            validate();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * For the checkbox whose action command matches the Avalon_CSR_Port.Check1 string, writes 1 or
     * 0 to p_pci_impl_cra_av_slave_port when that private exists. Any exception while handling
     * shows an error dialog and forces the checkbox back to selected.
     */
    public void actionPerformed(ActionEvent ae)
    {
        WCheckBox  myWCheckBox = null;
        NetlistPrivate myTestPrivate = null;

        try {

            // Ignore actions fired while the model is notifying its listeners.
            if (m_model.isNotifying()) {
                return;
            }

            // Get the current action
            String actionCommand = ae.getActionCommand();

            // The command is compared with the display string, so the checkbox text must equal
            // that string table entry.
            if (actionCommand.equals(hstPCIAvalon.get("Avalon_CSR_Port.Check1").toString()))
            {
                myWCheckBox = (WCheckBox) ae.getSource();

                myTestPrivate = m_model.getPrivate("p_pci_impl_cra_av_slave_port");
                if (myTestPrivate != null)
                {
                    if (myWCheckBox.isSelected())
                        ((WriteablePropertyInterface)m_model.getPrivate("p_pci_impl_cra_av_slave_port")).setValue("1");
                    else
                        ((WriteablePropertyInterface)m_model.getPrivate("p_pci_impl_cra_av_slave_port")).setValue("0");
                }
            }
        }
        catch (Exception IAE)
        {
            JOptionPane.showMessageDialog(this, "Avalon CSR Port must be implemented for Host bridhe OR Master with with Dynamic Avalon to PCI addressing", "Error", JOptionPane.ERROR_MESSAGE);
            myWCheckBox.setSelected(true);
        }
    }


    public void focusGained(FocusEvent e)
    {
    }

    /**
     * The listener is removed from all eight fields before the write-back, because setValue can
     * open a modal error dialog that takes focus and would otherwise run this handler again. It is
     * re-added at the end. Every field is written on any focus loss, not only the one that lost
     * focus.
     */
    public void focusLost(FocusEvent fe)
    {

        m_vendorIDText.removeFocusListener(this);
        m_classCodeText.removeFocusListener(this);
        m_deviceIDText.removeFocusListener(this);
        m_revisionIDText.removeFocusListener(this);
        m_subSysvendorIDText.removeFocusListener(this);
        m_maxLatencyText.removeFocusListener(this);
        m_subSysIDText.removeFocusListener(this);
        m_minGrantText.removeFocusListener(this);

         // Each field's text becomes what setValue returns: the model's stored value after a good
         // write, or the previous value after a rejected one.
         m_vendorIDText.setText(setValue("p_pci_ro_vendor_id", m_vendorIDText.getText(), m_vendorIDLabel.getText()));

         m_classCodeText.setText(setValue("p_pci_ro_class_code", m_classCodeText.getText(), m_classCode.getText()));
         m_deviceIDText.setText(setValue("p_pci_ro_device_id",    m_deviceIDText.getText(), m_deviceIDLabel.getText()));
         m_revisionIDText.setText(setValue("p_pci_ro_revision_id",   m_revisionIDText.getText(), m_revisionIDLabel.getText()));
         m_subSysvendorIDText.setText(setValue("p_pci_ro_subsys_vendor_id", m_subSysvendorIDText.getText(), m_subSysvendorIDLabel.getText()));
         m_maxLatencyText.setText(setValue("p_pci_ro_maximum_latency", m_maxLatencyText.getText(), m_maxLatencyLabel.getText()));
         m_subSysIDText.setText(setValue("p_pci_ro_subsys_device_id", m_subSysIDText.getText(), m_subSysIDLabel.getText()));
         m_minGrantText.setText(setValue("p_pci_ro_minimum_grant", m_minGrantText.getText(), m_minGrantLabel.getText()));

         m_vendorIDText.addFocusListener(this);
         m_classCodeText.addFocusListener(this);
         m_deviceIDText.addFocusListener(this);
         m_revisionIDText.addFocusListener(this);
         m_subSysvendorIDText.addFocusListener(this);
         m_maxLatencyText.addFocusListener(this);
         m_subSysIDText.addFocusListener(this);
         m_minGrantText.addFocusListener(this);

    }

    /**
     * Normalizes a hex entry and writes it to the model private name, returning the stored value
     * on success and the old value on any failure. Examples: 0x12 followed by mask blanks becomes
     * 0x12; AB12 becomes 0xAB12; 0x followed only by blanks counts as no entry and keeps the old
     * value.
     */
    public String setValue(String name, String inputVal, String description)
    {
            String returnvalue = inputVal;
            String oldvalue = "";

         try {
            // Notifications stay off during the write and are re-enabled in the finally block,
            // which also runs on the early returns from the catch blocks.
            m_model.disableNotifications();

            oldvalue = m_model.getPrivate(name).getValue();
            if (!inputVal.trim().equals("0x"))
            {
                // Adds the 0x prefix when the text does not start with 0x or 0X. Empty text, or a
                // single character such as 0, makes charAt throw here, which ends in the catch
                // blocks and returns the old value.
                if ((inputVal.toString().charAt(0) != '0')|| (inputVal.toString().charAt(1) != 'x' && inputVal.toString().charAt(1) != 'X'))
                {
                    inputVal = "0x" + inputVal.toString();
                }

               // remove the blank space in the hexvalue
               inputVal = inputVal.replaceAll("\\s","");
               ((WriteablePropertyInterface)m_model.getPrivate(name)).setValue(inputVal.trim());
               // Reads the value back, so any normalization the model applies is what the field
               // shows.
               returnvalue = m_model.getPrivate(name).getValue();
            }
            else
                returnvalue=oldvalue;
         }

         catch (IllegalArgumentException iae)
         {
             // The error text names the private; it is replaced with the field's label text, so
             // the dialog names the field the user sees.
             JOptionPane.showMessageDialog(this, iae.getMessage().replaceAll(name, description), "Error", JOptionPane.ERROR_MESSAGE);
            returnvalue=oldvalue;
             return returnvalue;
         }
         catch (OutOfRangeException ore)
         {
             JOptionPane.showMessageDialog(this, ore.getMessage().replaceAll(name, description), "Error", JOptionPane.ERROR_MESSAGE);
            returnvalue=oldvalue;
             return returnvalue;
         }
         catch (Exception e)
         {
            e.printStackTrace();
            returnvalue=oldvalue;
             return returnvalue;
         }
        finally
         {
             m_model.enableNotifications(); // Re-enable notifications
         }
         return returnvalue;

   }

        /**
         * The tab title comes from the string table, so this depends on initialize having filled
         * hstPCIAvalon.
         */
        public String getName() {
              return hstPCIAvalon.get("Tab3").toString();
        }

       /* implementation of remaining wizard interfaces */
       public void setWizardPrivates(NetlistPrivateInterface privates) {
           return;
       }
       public boolean onFinish() {
           return true;
       }
       public void onCancel() {
           return;
       }
       /**
        * Model-to-view refresh: rebuilds the BAR table by clearing and then repopulating it, then
        * reloads each register field from its private. An exception stops the refresh at that
        * point and is only printed, leaving the later fields as they were.
        */
       public void onUpdate() {
           try
           {
               System.out.println(" In onUpdate() Panel 3 ");
               pci_bar_table_panel.clearTableData();
               pci_bar_table_panel.populateTableData();

               String attValue = m_model.getPrivate("p_pci_ro_vendor_id").getValue();
               m_vendorIDText.setText(attValue);

               attValue = m_model.getPrivate("p_pci_ro_class_code").getValue();
               m_classCodeText.setText(attValue);

               attValue = m_model.getPrivate("p_pci_ro_device_id").getValue();
               m_deviceIDText.setText(attValue);

               attValue = m_model.getPrivate("p_pci_ro_revision_id").getValue();
               m_revisionIDText.setText(attValue);

               attValue = m_model.getPrivate("p_pci_ro_subsys_vendor_id").getValue();
               m_subSysvendorIDText.setText(attValue);

               attValue = m_model.getPrivate("p_pci_ro_maximum_latency").getValue();
               m_maxLatencyText.setText(attValue);

               attValue = m_model.getPrivate("p_pci_ro_subsys_device_id").getValue();
               m_subSysIDText.setText(attValue);

               attValue = m_model.getPrivate("p_pci_ro_minimum_grant").getValue();
               m_minGrantText.setText(attValue);

           }
           catch (Exception e)
           {
           e.printStackTrace();
           }
           return;
       }
       public void onWizardPageKeyEvent(int keyCode) {
           return;
       }
       public WPanel getPanel() {
           return this;
       }

       public void uninitialize() throws Exception {
           return;
       }

       /* functions to support additional interfaces */
       public void setSharedObjects(SharedObjectsInterface sharedObjects) {
           // Must run before initialize, which reads the model from these shared objects.
           OBJBASE = sharedObjects;
           return;
       }
       /**
        * Returns this panel for the three interface ids it serves and null for any other id.
        */
       public Object getNextGenerationObject(java.lang.String id) {
           if (id.equals("BaseInterface")) {
               return this;
           }
           if (id.equals("SharedAccessInterface")) {
               return this;
           }
           if (id.equals("WizardPanelInterface")) {
               return this;
           }
           return null;
       }
}
