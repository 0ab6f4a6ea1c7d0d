/*
 * Runs the finish step end to end. Each test sets up the host and privates, calls finish, then
 * inspects the files written into the temporary project and the wizard data tree. read loads a
 * project-relative file as UTF-8 text, and port fetches one key of a port's wiring entry. The
 * suppression plugin, the testbench and file copy, and the port wiring are each checked under the
 * settings that choose between their variants.
 */
package altera.ipbu.pci_avalon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import altera.ipbu.flowbase.flowmanager.UserDataInterface;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Finish: the host writes the top file and runs the generation plug-ins on a temporary project. */
public class PluginsTest extends WizardTestSupport
{
    private String read(String path) throws Exception
    {
        return new String(Files.readAllBytes(new File(project, path).toPath()), "UTF-8");
    }

    private String port(String name, String key)
    {
        // A missing port or key gives null, so an absent entry fails an assertEquals instead of
        // throwing.
        UserDataInterface data = host.getWizardData().get_child_by_path("MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT " + name + "/" + key);
        return data == null ? null : data.get_data();
    }

    @Test
    public void suppressionPluginPutsTheAttributeIntoAVerilogAndAVhdlTopFile() throws Exception
    {
        // Simulation output is off, so only the top file matters; with no top setting it is
        // pci0.v.
        host("hdl=Verilog", "generate_sim=false");
        assertTrue(host.finish());
        String verilog = read("pci0.v");
        assertTrue(verilog.startsWith("/* synthesis altera_attribute=\"disable_da_rule=c101\" */"));
        assertTrue(verilog.contains("endmodule"));

        temp.delete();
        temp.create();
        // The top setting renames both the file and the VHDL architecture's entity.
        host("hdl=VHDL", "top=bridge", "generate_sim=false");
        assertTrue(host.finish());
        String vhdl = read("bridge.vhd");
        assertTrue(vhdl.contains("ARCHITECTURE SYN OF bridge IS\n\tattribute altera_attribute : string; \n"
            + "\tattribute altera_attribute of SYN: ARCHITECTURE is \"disable_da_rule=c101\";"));
        // The plugin's temporary copy must be gone once finish returns.
        assertFalse(new File(project, "bridge.vhd.tmp").exists());
    }

    /**
     * The timeout makes a plugin that never recognises an end marker followed by spaces fail the
     * test instead of hanging it.
     */
    @Test(timeout = 10000)
    public void suppressionPluginTakesAnEndMarkerWithTrailingSpaces() throws Exception
    {
        host("hdl=Verilog");
        Files.write(new File(project, "pci0.v").toPath(), "module pci0 (clk);\nendmodule  \n".getBytes("UTF-8"));
        // The plugin is run on its own, without finish, on a hand-written file whose end marker
        // carries two trailing spaces.
        new SuppressionPlugin().run(host);
        assertTrue(read("pci0.v").startsWith("/* synthesis altera_attribute=\"disable_da_rule=c101\" */\nmodule pci0"));
    }

    @Test
    public void systemFileCopyCopiesTestbenchConstraintsAndDatFilesAndWritesTheLog() throws Exception
    {
        // Two pages of 2^16 bytes: page 00 keeps type 0 at 0x80000000, and page 01 is I/O at
        // 0xC000.
        host("hdl=Verilog", "single_clock=1");
        set("p_pci_single_clock", "1");
        set("p_avalon_pane_count", "2");
        set("p_avalon_pane_size", "16");
        set("p_avalon_hw_pci_address_00", "0x0000000080000000");
        set("p_avalon_hw_pci_address_01", "0x000000000000C000");
        set("p_avalon_hw_pci_address_01_type", "2");
        assertTrue(host.finish());

        String tb = read("pci_sim/verilog/pci_t32/pci_tb.v");
        assertTrue(tb.contains("wire pci_clk = clk_pci0;"));
        assertTrue(tb.contains("wire sys_clk = clk_sys;"));
        // As in the BAR table, BAR0 takes page 00 and BAR1 page 01 by type, and the hit range is
        // one page, 0x00010000.
        assertTrue(tb.contains("u2.trgt_tranx_bar0_data    =  32'h80000000,"));
        assertTrue(tb.contains("u2.trgt_tranx_bar1_data    =  32'h0000C000;"));
        assertTrue(tb.contains("u3.mem_hit_range = 32'h00010000,"));
        assertTrue(new File(project, "pci_sim/verilog/pci_t32/pci_tb.v.host_bridge").exists());
        assertTrue(new File(project, "pci_sim/verilog/pci_t32/trgt_tranx.v").exists());
        assertFalse(new File(project, "pci_sim/vhdl").exists());
        assertTrue(new File(project, "pci_cycloneii_cf.tcl").exists());
        assertTrue(new File(project, "pci_system_sim/trgt_tranx_mem_init.dat").exists());

        // The log lists the translation table: each row has its Avalon start, the low 32 bits of
        // its PCI address and the type label.
        String log = read("pci0.log");
        assertTrue(log.contains("Fixed Address Translation Table:"));
        assertTrue(log.contains("\t0x00000000\t\t0x80000000\t\t32-Bit Memory"));
        assertTrue(log.contains("\t0x00010000\t\t0x0000C000\t\tI/O"));
        assertTrue(log.endsWith("pci0 is instantiating pci_t32 MegaCore function."));
    }

    @Test
    public void systemFileCopyUsesTheHostBridgeTestbenchForAMasterWithTheInternalArbiter() throws Exception
    {
        // A VHDL master with the internal arbiter and a 64-bit bus selects the pci_mt64 directory
        // and the host-bridge testbench.
        host("hdl=VHDL");
        set("p_pci_master", "1");
        set("p_pci_altera_arbiter", "1");
        set("p_pci_64bit_bus", "1");
        assertTrue(host.finish());

        String tb = read("pci_sim/vhdl/pci_mt64/pci_tb.vhd");
        assertTrue(tb.contains("host-bridge testbench"));
        assertTrue(tb.contains(":= clk_pci0;"));
        assertTrue(read("pci_sim/vhdl/pci_mt64/pci_tb.vhd.master").contains("testbench top of pci_mt64"));
    }

    @Test
    public void systemFileCopyDoesNothingOutsideTheBuilder() throws Exception
    {
        // Outside the builder, finish still succeeds but copies no simulation tree and writes no
        // log.
        host("under_builder=false");
        assertTrue(host.finish());
        assertFalse(new File(project, "pci_sim").exists());
        assertFalse(new File(project, "pci0.log").exists());
    }

    @Test
    public void testbenchPluginWritesPortWiringForTheEnabledPorts() throws Exception
    {
        host("hdl=Verilog");
        set("p_pci_single_clock", "1");
        set("p_pci_64bit_bus", "1");
        // A single clock names the clock port clk_sys, and the 64-bit bus widens ad to 64 and
        // enables par64; the arbiter request port stays disabled.
        assertTrue(host.finish());

        assertEquals("1", port("clk", "Is_Enabled"));
        assertEquals("clk_sys", port("clk", "__exclusive_name"));
        assertEquals("1", port("ad", "Is_Enabled"));
        assertEquals("64", port("ad", "width"));
        assertEquals("1", port("par64", "Is_Enabled"));
        assertEquals("0", port("ArbReq_n_i", "Is_Enabled"));
        assertTrue(read("pci0_wizard_data.txt").contains("PORT_WIRING"));
        assertTrue(host.getFlowManager().getSOPCBuilderObject().getSimulationFiles().startsWith("__PROJECT_DIRECTORY__/pci0.vo,"));

        set("p_pci_master", "1");
        set("p_pci_altera_arbiter", "1");
        set("p_pci_arbited_devices", "5");
        // A second finish on the same host rewrites the wiring: with the internal arbiter for five
        // devices, ArbReq_n_i is enabled at width 4 and gntn is disabled.
        assertTrue(host.finish());
        assertEquals("1", port("ArbReq_n_i", "Is_Enabled"));
        assertEquals("4", port("ArbReq_n_i", "width"));
        assertEquals("0", port("gntn", "Is_Enabled"));
    }

    @Test
    public void testbenchPluginLeavesEveryPortDisabledWithoutASimulationModel() throws Exception
    {
        // Without a simulation model each checked port is disabled and no simulation file list is
        // set.
        host("generate_sim=false");
        assertTrue(host.finish());
        assertEquals("0", port("clk", "Is_Enabled"));
        assertEquals("0", port("ad", "Is_Enabled"));
        assertNull(host.getFlowManager().getSOPCBuilderObject().getSimulationFiles());
    }
}
