/*
 * Builds each wizard page through the host on a fresh model, drives its controls by action command
 * as a user would, and reads back the privates the page writes. Privates set with set() before
 * addPage show how a page fills its controls from the model, while those set after it show what
 * onUpdate picks up. onCancel is checked for putting back both the button selection and the
 * privates. The table tests trace the page count and size through the fixed translation table into
 * the BAR table.
 */
package altera.ipbu.pci_avalon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import altera.ipbu.flowbase.controls.WizardPanelInterface;

import javax.swing.JTable;

import org.junit.Test;

/** The wizard pages, built by the stand-in host on the core's model. */
public class PagesTest extends WizardTestSupport
{
    @Test
    public void systemOptions1SetsDeviceTypeTargetAndMasterPrivates() throws Exception
    {
        // Master support must be on here; the third case of the next test shows that without it
        // the master button is disabled.
        host("supports_master=1");
        WizardPanelInterface page = host.addPage("SystemOptions1Panel");

        // Command 3 turns on three privates together, and commands 6 and 8 each turn on a burst
        // and concurrent-read pair.
        click(page, "3");
        assertEquals("1", value("p_pci_master"));
        assertEquals("1", value("p_pci_host_bridge"));
        assertEquals("1", value("p_pci_not_target_only_port"));
        click(page, "6");
        assertEquals("1", value("p_pci_target_bursts"));
        assertEquals("1", value("p_pci_target_concurrent_reads"));
        click(page, "8");
        assertEquals("1", value("p_pci_master_bursts"));
        assertEquals("1", value("p_pci_master_concurrent_reads"));

        // Clicking 4 and then 2 must bring the master and target privates set above back to 0; the
        // master burst pair is not checked here.
        click(page, "4");
        click(page, "2");
        assertEquals("0", value("p_pci_master"));
        assertEquals("0", value("p_pci_host_bridge"));
        assertEquals("0", value("p_pci_not_target_only_port"));
        assertEquals("0", value("p_pci_target_bursts"));
        assertEquals("0", value("p_pci_target_concurrent_reads"));
    }

    @Test
    public void systemOptions1BuildsTheMasterGroupFromTheModel() throws Exception
    {
        // p_pci_master is set before addPage, so button 7 can only be selected by the page reading
        // the model when it is built.
        host("supports_master=1");
        set("p_pci_master", "1");
        assertTrue(button(host.addPage("SystemOptions1Panel"), "7").isSelected());

        // TemporaryFolder.newFolder refuses a name that already exists, so the folder is recreated
        // before host() makes "project" again.
        temp.delete();
        temp.create();
        host("supports_master=1");
        set("p_pci_master", "1");
        set("p_pci_master_bursts", "1");
        WizardPanelInterface page = host.addPage("SystemOptions1Panel");
        click(page, "8");
        // onCancel undoes the click on 8: button 7 is selected again and the master
        // concurrent-read private reads 0.
        page.onCancel();
        assertTrue(button(page, "7").isSelected());
        assertEquals("0", value("p_pci_master_concurrent_reads"));

        temp.delete();
        temp.create();
        // Without master support, button 7 is disabled even with p_pci_master at 1, and the master
        // burst private reads 0.
        host("supports_master=0");
        set("p_pci_master", "1");
        assertFalse(button(host.addPage("SystemOptions1Panel"), "7").isEnabled());
        assertEquals("0", value("p_pci_master_bursts"));
    }

    @Test
    public void systemOptions2SetsSpeedWidthClockAndArbiterPrivates() throws Exception
    {
        host();
        set("p_pci_master", "1");
        set("p_pci_single_clock", "1");
        WizardPanelInterface page = host.addPage("SystemOptions2Panel");
        // Button 10 is selected only because p_pci_single_clock was set before the page was built.
        assertTrue(button(page, "10").isSelected());

        click(page, "66 MHz");
        click(page, "64 Bits");
        click(page, "10");
        click(page, "13");
        // choose takes the item of combo 14 whose text starts with "5", and the page stores it in
        // p_pci_arbited_devices.
        choose(page, "14", "5");
        assertEquals("1", value("p_pci_66mhz"));
        assertEquals("1", value("p_pci_64bit_bus"));
        assertEquals("1", value("p_pci_single_clock"));
        assertEquals("1", value("p_pci_arbiter"));
        assertEquals("1", value("p_pci_altera_arbiter"));
        assertEquals("5", value("p_pci_arbited_devices"));

        // Command 12 keeps an arbiter but clears p_pci_altera_arbiter.
        click(page, "12");
        assertEquals("1", value("p_pci_arbiter"));
        assertEquals("0", value("p_pci_altera_arbiter"));
        // After 11, 9 and "33 MHz" the arbiter, single-clock and 66 MHz privates all read 0 again.
        click(page, "11");
        click(page, "9");
        click(page, "33 MHz");
        assertEquals("0", value("p_pci_arbiter"));
        assertEquals("0", value("p_pci_single_clock"));
        assertEquals("0", value("p_pci_66mhz"));
    }

    @Test
    public void pciConfigurationNormalisesARegisterAndKeepsTheOldValueOnABadEntry() throws Exception
    {
        host();
        PCIConfiguration page = (PCIConfiguration) host.addPage("PCIConfiguration");

        // setValue returns what it stored: bare digits gain the "0x" prefix, and the space in "0x1
        // 2" is dropped, giving "0x12".
        assertEquals("0xAB12", page.setValue("p_pci_ro_device_id", "AB12", "Device ID"));
        assertEquals("0xAB12", value("p_pci_ro_device_id"));
        assertEquals("0x12", page.setValue("p_pci_ro_revision_id", "0x1 2", "Revision ID"));
        // "0" and a prefix followed only by spaces are both refused; setValue then returns the
        // previous 0xAB12, and the model keeps it.
        assertEquals("0xAB12", page.setValue("p_pci_ro_device_id", "0", "Device ID"));
        assertEquals("0xAB12", page.setValue("p_pci_ro_device_id", "0x    ", "Device ID"));
        assertEquals("0xAB12", value("p_pci_ro_device_id"));
    }

    @Test
    public void pciConfigurationBarTableFollowsTheFixedTranslationTable() throws Exception
    {
        // Four pages of 2^16 bytes: page 00 keeps its default type and address, page 01 gets
        // address 0x40000000 and page 02 is I/O at 0x1000.
        host();
        set("p_avalon_pane_count", "4");
        set("p_avalon_pane_size", "16");
        set("p_avalon_hw_pci_address_01", "0x0000000040000000");
        set("p_avalon_hw_pci_address_02_type", "2");
        set("p_avalon_hw_pci_address_02", "0x0000000000001000");
        WizardPanelInterface page = host.addPage("PCIConfiguration");
        // onUpdate rebuilds the BAR table from the privates set above.
        page.onUpdate();

        JTable bars = table(page.getPanel());
        assertEquals(2, bars.getRowCount());
        assertEquals("BAR0", bars.getValueAt(0, 0));
        // BAR0 is page 00, the first page of type 0, so page 01's 0x40000000 never shows; its hit
        // range is one page, 1 << 16 = 0x10000, padded to eight digits.
        assertEquals("0x00000000", bars.getValueAt(0, 2));
        assertEquals("0x00010000", bars.getValueAt(0, 3));
        assertEquals("BAR1", bars.getValueAt(1, 0));
        assertEquals("I/O", bars.getValueAt(1, 1));
        // BAR1 is page 02, the first I/O page, shown as the low eight digits of its 16-digit
        // address.
        assertEquals("0x00001000", bars.getValueAt(1, 2));

        set("p_avalon_hardwired_address_map", "0");
        // With the dynamic map the refreshed table is left with no rows.
        page.onUpdate();
        assertEquals(0, bars.getRowCount());
    }

    @Test
    public void avalonConfigurationSetsTranslationPagesAndTheFixedTableFollowsTheCount() throws Exception
    {
        host();
        set("p_pci_master", "1");
        WizardPanelInterface page = host.addPage("AvalonConfiguration");
        page.onUpdate();
        JTable table = table(page.getPanel());

        // Combo 17 sets the page count, and combo 18 stores the page size as the exponent 16 for
        // "64 KBytes".
        choose(page, "17", "4");
        assertEquals("4", value("p_avalon_pane_count"));
        choose(page, "18", "64 KBytes");
        assertEquals("16", value("p_avalon_pane_size"));
        // The table follows at once with four rows, each one page of 0x10000 bytes after the one
        // before, so row 3 starts at 3 × 0x10000 = 0x00030000.
        assertEquals(4, table.getRowCount());
        assertEquals("0x00000000", table.getValueAt(0, 0));
        assertEquals("0x00030000", table.getValueAt(3, 0));

        // Edits through the JTable reach tableChanged: the address loses its prefix, is
        // left-padded to 16 hex digits and stored, and the "I/O" label is stored as code 2.
        table.setValueAt("0x12345678", 1, 1);
        table.setValueAt("I/O", 2, 2);
        assertEquals("0x0000000012345678", value("p_avalon_hw_pci_address_01"));
        assertEquals("2", value("p_avalon_hw_pci_address_02_type"));

        // Command 15 clears the fixed map and sets p_pci_impl_cra_av_slave_port, and command 16
        // sets the fixed map again.
        click(page, "15");
        assertEquals("0", value("p_avalon_hardwired_address_map"));
        assertEquals("1", value("p_pci_impl_cra_av_slave_port"));
        click(page, "16");
        assertEquals("1", value("p_avalon_hardwired_address_map"));
    }

    @Test
    public void samplePagesBuildOnTheModelAndWriteTheirPrivate() throws Exception
    {
        host();
        WizardPanelInterface sample = host.addPage("SampleWizardPanel");
        WizardPanelInterface sample2 = host.addPage("Sample2wizardPanel");
        assertEquals("PCI_AVALON_TEST", sample.getName());
        assertTrue(find(sample2.getPanel(), javax.swing.JLabel.class, null).getText().contains("netlist_timeout"));

        javax.swing.JComboBox box = find(sample.getPanel(), javax.swing.JComboBox.class, null);
        // Picking the last item of the first sample page's combo writes 345 to Sam1TestPrivate.
        box.setSelectedIndex(box.getItemCount() - 1);
        assertEquals("345", value("Sam1TestPrivate"));
    }

    @Test
    public void onUpdateReselectsButtonsFromTheModelAndOnCancelRestores() throws Exception
    {
        host("supports_master=1");
        WizardPanelInterface options1 = host.addPage("SystemOptions1Panel");
        WizardPanelInterface options2 = host.addPage("SystemOptions2Panel");

        // The target pair and the single-clock private are then changed only in the model, so
        // buttons 6 and 10 can be selected only by onUpdate reading it.
        click(options1, "3");
        click(options1, "8");
        set("p_pci_target_bursts", "1");
        set("p_pci_target_concurrent_reads", "1");
        set("p_pci_single_clock", "1");
        options1.onUpdate();
        options2.onUpdate();
        assertTrue(button(options1, "6").isSelected());
        assertTrue(button(options2, "10").isSelected());

        // Clicking 7 clears the master concurrent-read private, and onCancel puts back both the
        // selection of 8 and the value 1.
        click(options1, "7");
        assertEquals("0", value("p_pci_master_concurrent_reads"));
        options1.onCancel();
        assertTrue(button(options1, "8").isSelected());
        assertEquals("1", value("p_pci_master_concurrent_reads"));
    }
}
