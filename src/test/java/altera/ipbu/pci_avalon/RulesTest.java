/*
 * Checks the static helpers of the translation table and the value rules of the core's privates
 * directly on PCIModelClass, with no host or pages. The helper tests trace pad,
 * getNextStartingAddress and getAddressType through small cases. The model tests cover refused
 * values and the listener and debug-log path that setValue drives.
 */
package altera.ipbu.pci_avalon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import altera.ipbu.flowbase.exceptions.OutOfRangeException;
import altera.ipbu.flowbase.netlist.model.PCIModelClass;
import altera.ipbu.flowbase.netlist.model.WriteablePropertyInterface;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The address arithmetic of the translation table and the rules of the core's privates. */
public class RulesTest
{
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void padFillsLeftForNegativeAndRightForPositiveWidthAndNeverCuts()
    {
        assertEquals("03", AvToPCIAddrTranslation.pad("3", -2, "0"));
        assertEquals("3  ", AvToPCIAddrTranslation.pad("3", 3, " "));
        // A width shorter than the string returns the string unchanged, never cut.
        assertEquals("123", AvToPCIAddrTranslation.pad("123", -2, "0"));
    }

    @Test
    public void nextStartingAddressAddsOnePageWhateverTheType()
    {
        // Each result is the previous address plus 1L << bits in eight upper-case hex digits:
        // 0xE000 + 0x1000 = 0xF000, and 0 + 2^31 = 0x80000000 since the sum is a long; type and
        // width do not change it.
        assertEquals("0x00100000", AvToPCIAddrTranslation.getNextStartingAddress("0x00000000", 20, "0", false));
        assertEquals("0x0000F000", AvToPCIAddrTranslation.getNextStartingAddress("0x0000e000", 12, "2", false));
        assertEquals("0x80000000", AvToPCIAddrTranslation.getNextStartingAddress("0x00000000", 31, "1", true));
    }

    @Test
    public void addressTypeLabels()
    {
        assertEquals("32-Bit Memory", AvToPCIAddrTranslation.getAddressType(0));
        assertEquals("64-Bit Memory", AvToPCIAddrTranslation.getAddressType(1));
        assertEquals("I/O", AvToPCIAddrTranslation.getAddressType(2));
        // Any code outside 0 to 2 gives an empty label.
        assertEquals("", AvToPCIAddrTranslation.getAddressType(3));
    }

    private static void refused(PCIModelClass model, String name, String value, Class<?> expected)
    {
        try
        {
            ((WriteablePropertyInterface) model.getPrivate(name)).setValue(value);
            // fail throws an AssertionError, which is not an Exception, so a wrongly accepted
            // value escapes the catch and fails the test.
            fail(name + " took " + value);
        }
        catch (Exception e)
        {
            // The exception class must match exactly, not as a subclass, and the message must name
            // the private.
            assertEquals(expected, e.getClass());
            assertTrue(e.getMessage().contains(name));
        }
    }

    @Test
    public void theCoresPrivatesRefuseValuesOfAnotherKindOrOutOfRange() throws Exception
    {
        PCIModelClass model = new PCIModelClass("pci0");
        // The first three values are of the wrong kind, and the next four are of the right kind
        // but outside the allowed range.
        refused(model, "p_pci_master", "yes", IllegalArgumentException.class);
        refused(model, "p_avalon_pane_count", "four", IllegalArgumentException.class);
        refused(model, "p_pci_ro_device_id", "0xG1", IllegalArgumentException.class);
        refused(model, "p_avalon_pane_size", "11", OutOfRangeException.class);
        refused(model, "p_pci_arbited_devices", "9", OutOfRangeException.class);
        refused(model, "p_pci_ro_revision_id", "0x123", OutOfRangeException.class);
        refused(model, "p_avalon_hw_pci_address_511_type", "3", OutOfRangeException.class);
        // Refused values leave the defaults in place.
        assertEquals("0", model.getPrivate("p_pci_master").getValue());
        assertEquals("20", model.getPrivate("p_avalon_pane_size").getValue());
    }

    @Test
    public void listenersAreToldOfChangesUnlessNotificationsAreOffAndTheDebugLogRecordsThem() throws Exception
    {
        PCIModelClass model = new PCIModelClass("pci0");
        File log = temp.newFile("debug.txt");
        model.setdebuglog(new WriteFileLog(log.getPath()));
        // One-element arrays hold the results because the lambda can capture only effectively
        // final locals.
        int[] told = new int[1];
        boolean[] notifying = new boolean[1];
        model.addModelListener(m -> { told[0]++; notifying[0] = m.isNotifying(); });
        WriteablePropertyInterface master = (WriteablePropertyInterface) model.getPrivate("p_pci_master");

        master.setValue("1");
        assertEquals(1, told[0]);
        assertTrue(notifying[0]);
        // Setting the value a private already has notifies no listener.
        master.setValue("1");
        assertEquals(1, told[0]);
        // A change made while notifications are off is applied but not reported, not even once
        // they are switched back on.
        model.disableNotifications();
        master.setValue("0");
        model.enableNotifications();
        assertEquals(1, told[0]);
        assertEquals("0", model.getPrivate("p_pci_master").getValue());
        assertEquals(false, model.isNotifying());
        // The first line of the debug log is the change to 1, written by
        // PCIModelClass.privateChanged.
        assertEquals("p_pci_master = 1", Files.readAllLines(log.toPath()).get(0));
    }
}
