/*
 * Builds the simulation testbench description for one PCI core instance inside the wizard user
 * data (UDI), using PCI settings read from the wizard model. Of the lifecycle overrides, only
 * plugin_start does any work; prepare, initialize, uninitialize and stop are empty. plugin_start
 * first deletes earlier PORT_WIRING sections from both the system PTF tree and the wizard data. It
 * then writes every testbench port with Is_Enabled "0". Only when the flow runs under the builder
 * object and simulation-model generation is requested does it re-enable the ports that the bus
 * width, master/target role and arbiter setting call for. In that case it also picks a core folder
 * name, adds waveform display entries and registers a comma-separated list of HDL testbench files
 * for the builder's HDL language.
 */
package altera.ipbu.pci_avalon;

import altera.ipbu.flowbase.flowmanager.UserDataInterface;
import altera.ipbu.flowbase.netlist.model.PCIModelClass;
import altera.ipbu.flowbase.plugin.BasePluginWorkerObject;

/**
 * 
 * This classs plugin is used as the testbench data to UDI in order to fullfill
 * the testbench generation. This classs set the relevant informations
 * 
 */
public class TestbenchPlugin extends BasePluginWorkerObject
{

	// Class major steps

	public TestbenchPlugin()
	{
	}

	/**
	 * Settings checking phase, before plugin initialization
	 * 
	 * @throws Exception
	 */
	protected void plugin_prepare() throws Exception
	{
	}

	/**
	 * Uninitialize the plugin.
	 * 
	 * Override is unnecessary for many plugins.
	 */
	protected void plugin_uninitialize() throws Exception
	{
	}

	/**
	 * Initialize the plugin BEFORE the model objects have been configured with
	 * data, nor the plugin has been considered instantiated.
	 * 
	 * Override is unnecessary for many plugins.
	 */
	protected void plugin_initialize() throws Exception
	{
	}

	/**
	 * The "dirty" method. Override this method so the plugin actually start to
	 * be operational and do something, until the stop method is called.
	 */
	protected void plugin_start() throws Exception
	{
		// Initialize important variables.
		String sLanguage = null;
		String sCoreType = null;
		String sLibDirectory = null;
		String sProjectDirectory = null;
		String sRealProjectDirectory = null;

		// Get model of PCI model class.
		m_model = (PCIModelClass) MODEL();

		// Get the instance name of the module
		String instanceName = OBJBASE().getFlowManager().getNetlistTop();
		// The netlist top name is trimmed because it is pasted into the PTF lookup path, into
		// every __exclusive_name value, into the "PORT clk_<instance>" section name and into the
		// netlist file names. A stray space would give a path such as "SYSTEM/MODULE pci0
		// /SIMULATION", which would not match the module. A null top name would throw here, before
		// any data has been changed.
		instanceName = instanceName.trim();

		// Get relevant PCI parameters from the wizard model
		String pciMaster = m_model.getPrivate(
				"p_pci_master").getValue();
		// The wizard settings are all captured as strings up front, before anything is deleted.
		// The flags are later compared with "1" using equalsIgnoreCase, so any other value, such
		// as "0", counts as off. p_pci_arbited_devices is the exception: it is parsed as a decimal
		// integer for the arbiter port widths.
		String pciAlteraArbiter = m_model.getPrivate(
			"p_pci_altera_arbiter").getValue();
		// This device count is kept as a string here and is only turned into a number where the
		// ArbReq_n_i and ArbGnt_n_o widths are written.
		String pciArbitratedDevices = m_model.getPrivate(
			"p_pci_arbited_devices").getValue();
		String pci64Bit = m_model.getPrivate(
				"p_pci_64bit_bus").getValue();
		String pciHostBridge = m_model.getPrivate(
				"p_pci_host_bridge").getValue();
		String pciSingleClock = m_model.getPrivate(
			"p_pci_single_clock").getValue();

		// if port_wiring section exists, delete it
		UserDataInterface ptfModule = OBJBASE().getFlowManager()
		.getStateMachine().getSOPCBuilderSystemPtf()
		.get_child_by_path("SYSTEM/MODULE " + instanceName + "/SIMULATION");
		// The PTF lookup is keyed by the trimmed instance name. When the system tree has no
		// SIMULATION section for this module, the lookup yields null and the PTF side is skipped
		// entirely.
		if(ptfModule != null)
		{
			// PTF - delete any existing port wirings to be recreated subsequently
			UserDataInterface ptfPortWiring = ptfModule.get_child_by_path("PORT_WIRING");
			// Only the PORT_WIRING child is removed. Other children of the module's SIMULATION
			// section in the PTF tree are left as they were.
			if(ptfPortWiring != null)
			{
				ptfModule.delete_child(ptfPortWiring);
			}
		}
		// The same cleanup is applied to the wizard-data copy under
		// MEGACORE/SOPC_BUILDER/SIMULATION, which is the tree the rest of this method writes into.
		// The PTF copy and this copy are checked and cleared independently, so either one may be
		// absent without affecting the other.
		UserDataInterface udiModule = OBJBASE().getWizardData().get_section_by_path("MEGACORE/SOPC_BUILDER/SIMULATION");
		if(udiModule != null)
		{
			// UDI - delete any existing port wirings to be recreated subsequently
			UserDataInterface udiPortWiring = udiModule.get_child_by_path("PORT_WIRING");
			if(udiPortWiring != null)
			{
				udiModule.delete_child(udiPortWiring);
			}
		}

		// Set the simulation model name.
		UserDataInterface sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
		"MEGACORE/SOPC_BUILDER/SIMULATION");
		// From here on, each get_section_by_path result is used without a null check. The code
		// therefore relies on the lookup returning a section for every path it names, including
		// PORT_WIRING, which was just deleted above. The module name written is the fixed
		// testbench top "pci_tb", whatever the instance is called.
		sopcbuilderUDI.add_child_data("Module_Name ", "pci_tb");

		// --------------------------------------------------------
		// Creating new UDI simulation port wiring
		// clk
		// clk_exclusive
		// gntn
		// reqn
		// ArbReq_n_i
		// ArbGnt_n_o
		// ad
		// cben
		// framen
		// irdyn
		// devseln
		// trdyn
		// stopn
		// perrn
		// par64
		// req64n
		// ack64n
		// par
		// idsel
		// serrn
		// intan
		// rstn
		// --------------------------------------------------------

		// Create the Port Wiring section in UDI
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
		"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING");
		// The first pass below fixes direction, width and __exclusive_name for every port,
		// whatever the configuration, and marks each one disabled. The later enabling pass then
		// only has to flip Is_Enabled to "1", and for ad and cben restate or widen the width.
		sopcbuilderUDI.add_child_data("preserve", "1");

		// --------------------------------------------------------
		// clk
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
		"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT clk");
		// clk is an input whose exclusive name defaults to "clk_<instance>". When generation is on
		// and p_pci_single_clock is "1", that name is replaced further down by the target module's
		// clock source.
		sopcbuilderUDI.add_child_data("direction", "input");
		sopcbuilderUDI.add_child_data("width", "1");
		sopcbuilderUDI.add_child_data("__exclusive_name", "clk_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");
		// --------------------------------------------------------
		// clk_exclusive
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
		"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT clk_" + instanceName);
		// The second clock port's section name is built from the instance name: for instance
		// "pci0" the section is "PORT clk_pci0". It is written as an output and carries the same
		// exclusive name as clk's default.
		sopcbuilderUDI.add_child_data("direction", "output");
		sopcbuilderUDI.add_child_data("width", "1");
		sopcbuilderUDI.add_child_data("__exclusive_name", "clk_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");
		// --------------------------------------------------------
		// gntn
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
		"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT gntn");
		// gntn and reqn are written for every configuration. They are re-enabled only for a master
		// whose arbiter setting is not "1".
		sopcbuilderUDI.add_child_data("direction", "output");
		sopcbuilderUDI.add_child_data("width", "1");
		sopcbuilderUDI.add_child_data("__exclusive_name", "gntn_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");
		// --------------------------------------------------------
		// reqn
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
		"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT reqn");
		sopcbuilderUDI.add_child_data("direction", "input");
		sopcbuilderUDI.add_child_data("width", "1");
		sopcbuilderUDI.add_child_data("__exclusive_name", "reqn_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");

		// --------------------------------------------------------
		// ArbReq_n_i
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
	"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT ArbReq_n_i");
		sopcbuilderUDI.add_child_data("direction", "output");
		// The arbiter request bus is sized one less than the arbitrated-device count. For
		// p_pci_arbited_devices "5", parseInt gives 5 and the width written is "4". A value that
		// is not a plain decimal integer makes Integer.parseInt throw NumberFormatException. That
		// exception leaves plugin_start after the deletions and the earlier port entries have
		// already been made.
		int ipciArbitratedDevices = Integer
		.parseInt(pciArbitratedDevices) - 1;
		sopcbuilderUDI.add_child_data("width", Integer
				.toString(ipciArbitratedDevices));
		sopcbuilderUDI.add_child_data("__exclusive_name",
				"ArbReq_n_i_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");

		// --------------------------------------------------------
		// ArbGnt_n_o
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
		"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT ArbGnt_n_o");
		sopcbuilderUDI.add_child_data("direction", "input");
		// The width is recomputed from the same string, so ArbGnt_n_o always gets the same width
		// as ArbReq_n_i. The directions are mirrored: output for the request bus, input for the
		// grant bus.
		ipciArbitratedDevices = Integer.parseInt(pciArbitratedDevices) -1;
		sopcbuilderUDI.add_child_data("width", Integer
				.toString(ipciArbitratedDevices));
		sopcbuilderUDI.add_child_data("__exclusive_name",
				"ArbGnt_n_o_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");
		// --------------------------------------------------------
		// ad
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
	"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT ad");
		sopcbuilderUDI.add_child_data("direction", "inout");
		// The default widths written here, 32 for ad and 4 for cben, fit the 32-bit bus. The
		// 64-bit branch later writes 64 and 8 into these same sections before enabling them.
		sopcbuilderUDI.add_child_data("width", "32");
		sopcbuilderUDI.add_child_data("__exclusive_name", "ad_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");
		// --------------------------------------------------------
		// cben
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
	"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT cben");
		sopcbuilderUDI.add_child_data("direction", "inout");
		sopcbuilderUDI.add_child_data("width", "4");
		sopcbuilderUDI.add_child_data("__exclusive_name", "cben_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");

		// --------------------------------------------------------
		// framen
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
	"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT framen");
		sopcbuilderUDI.add_child_data("direction", "inout");
		// framen and the other single-bit control ports (irdyn, devseln, trdyn, stopn, perrn) keep
		// width 1 from this first pass. The enabling pass restates only their direction.
		sopcbuilderUDI.add_child_data("width", "1");
		sopcbuilderUDI
		.add_child_data("__exclusive_name", "framen_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");
		// --------------------------------------------------------
		// irdyn
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
	"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT irdyn");
		sopcbuilderUDI.add_child_data("direction", "inout");
		sopcbuilderUDI.add_child_data("width", "1");
		sopcbuilderUDI.add_child_data("__exclusive_name", "irdyn_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");
		// --------------------------------------------------------
		// devseln
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
	"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT devseln");
		sopcbuilderUDI.add_child_data("direction", "inout");
		sopcbuilderUDI.add_child_data("width", "1");
		sopcbuilderUDI.add_child_data("__exclusive_name", "devseln_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");
		// --------------------------------------------------------
		// trdyn
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
	"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT trdyn");
		sopcbuilderUDI.add_child_data("direction", "inout");
		sopcbuilderUDI.add_child_data("width", "1");
		sopcbuilderUDI.add_child_data("__exclusive_name", "trdyn_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");
		// --------------------------------------------------------
		// stopn
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
	"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT stopn");
		sopcbuilderUDI.add_child_data("direction", "inout");
		sopcbuilderUDI.add_child_data("width", "1");
		sopcbuilderUDI.add_child_data("__exclusive_name", "stopn_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");
		// --------------------------------------------------------
		// perrn
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
	"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT perrn");
		sopcbuilderUDI.add_child_data("direction", "inout");
		sopcbuilderUDI.add_child_data("width", "1");
		sopcbuilderUDI.add_child_data("__exclusive_name", "perrn_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");

		// --------------------------------------------------------
		// par64
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
	"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT par64");
		// par64, req64n and ack64n are re-enabled only on the 64-bit path. On a 32-bit bus they
		// keep Is_Enabled "0" from here.
		sopcbuilderUDI.add_child_data("direction", "inout");
		sopcbuilderUDI.add_child_data("width", "1");
		sopcbuilderUDI.add_child_data("__exclusive_name", "par64_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");
		// --------------------------------------------------------
		// req64n
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
	"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT req64n");
		sopcbuilderUDI.add_child_data("direction", "inout");
		sopcbuilderUDI.add_child_data("width", "1");
		sopcbuilderUDI.add_child_data("__exclusive_name", "req64n_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");
		// --------------------------------------------------------
		// ack64n
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
	"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT ack64n");
		sopcbuilderUDI.add_child_data("direction", "inout");
		sopcbuilderUDI.add_child_data("width", "1");
		sopcbuilderUDI.add_child_data("__exclusive_name", "ack64n_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");
		// --------------------------------------------------------
		// par
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
	"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT par");
		sopcbuilderUDI.add_child_data("direction", "inout");
		sopcbuilderUDI.add_child_data("width", "1");
		sopcbuilderUDI.add_child_data("__exclusive_name", "par_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");
		// --------------------------------------------------------
		// idsel
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
	"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT idsel");
		// idsel is written as an output. Once generation is on, it is enabled for every width and
		// role.
		sopcbuilderUDI.add_child_data("direction", "output");
		sopcbuilderUDI.add_child_data("width", "1");
		sopcbuilderUDI.add_child_data("__exclusive_name", "idsel_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");
		// --------------------------------------------------------
		// serrn
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
	"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT serrn");
		// serrn, intan and rstn are the only ports that also get a type child, set to "export".
		sopcbuilderUDI.add_child_data("type", "export");
		sopcbuilderUDI.add_child_data("direction", "inout");
		sopcbuilderUDI.add_child_data("width", "1");
		sopcbuilderUDI.add_child_data("__exclusive_name", "serrn_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");
		// --------------------------------------------------------
		// intan
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
	"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT intan");
		sopcbuilderUDI.add_child_data("type", "export");
		sopcbuilderUDI.add_child_data("direction", "inout");
		sopcbuilderUDI.add_child_data("width", "1");
		sopcbuilderUDI.add_child_data("__exclusive_name", "intan_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");
		// --------------------------------------------------------
		// rstn
		sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
	"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT rstn");
		sopcbuilderUDI.add_child_data("type", "export");
		// rstn differs from the other two exported ports in being an output rather than inout.
		sopcbuilderUDI.add_child_data("direction", "output");
		sopcbuilderUDI.add_child_data("width", "1");
		sopcbuilderUDI.add_child_data("__exclusive_name", "rstn_" + instanceName);
		sopcbuilderUDI.add_child_data("Is_Enabled", "0");

		// --------------------------------------------------------

		// check if generate simulation model is checked
		if (OBJBASE().getFlowManager().isUnderSOPCBuilder() &&
			OBJBASE().getFlowManager().getSOPCBuilderObject().isGenerateSimulationModel())
		{
			// --------------------------------------------------------
			// Setting the simulation model port to enabled mode
			// clk
			sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
			"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT clk");
			// Everything from here to the end of the method runs only when the flow is under the
			// builder object and that object asks for a simulation model. Because of the &&
			// short-circuit, getSOPCBuilderObject is not called when isUnderSOPCBuilder is false.
			// Otherwise all ports stay disabled, no display entries are written and no simulation
			// files are registered. clk is enabled in every generating configuration.
			sopcbuilderUDI.add_child_data("Is_Enabled", "1");
			// With p_pci_single_clock "1", clk's exclusive name is set to the data of the target
			// module's SYSTEM_BUILDER_INFO/Clock_Source entry. Any other value leaves it as
			// "clk_<instance>".
			if (pciSingleClock.equalsIgnoreCase("1"))
			{
				// The target module and its Clock_Source child are used without null checks, so
				// single-clock mode needs a Clock_Source entry under the target module's
				// SYSTEM_BUILDER_INFO.
				UserDataInterface targetModuleUDI = OBJBASE().getFlowManager().getSOPCBuilderObject().getTargetModuleUDI();
				UserDataInterface clockSourceUDI = targetModuleUDI.get_child_by_path("SYSTEM_BUILDER_INFO/Clock_Source");
				String clockSource = clockSourceUDI.get_data();
				sopcbuilderUDI.add_child_data("__exclusive_name", clockSource);
			}
			else
			{
				// In the non-single-clock case this restates the same "clk_<instance>" name the
				// first pass already wrote.
				sopcbuilderUDI.add_child_data("__exclusive_name", "clk_" + instanceName);
			}
			// re-enable clk_exclusive
			sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
			"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT clk_" + instanceName);
			// The instance clock port is enabled in both clock modes. Its exclusive name stays
			// "clk_<instance>" even when clk itself was renamed to the clock source.
			sopcbuilderUDI.add_child_data("Is_Enabled", "1");
			sopcbuilderUDI.add_child_data("__exclusive_name", "clk_" + instanceName);
			// --------------------------------------------------------
			// rstn
			sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
			"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT rstn");
			// rstn is enabled for every width and role. The bus ports below depend on the
			// p_pci_master and p_pci_64bit_bus settings.
			sopcbuilderUDI.add_child_data("Is_Enabled", "1");
			// --------------------------------------------------------
			// GNTN and REQN only enabled if is PCI master
			// gntn
			// reqn
			// ArbReq_n_i
			// ArbGnt_n_o
			if (pciMaster.equalsIgnoreCase("1"))
			{
				// Port choice by role works as follows. A master with the arbiter setting "1"
				// enables ArbReq_n_i and ArbGnt_n_o. A master without it enables gntn and reqn. A
				// target, where p_pci_master is not "1", enables none of the four, so they stay
				// disabled.
				if (pciAlteraArbiter.equalsIgnoreCase("1"))
				{
					// In the arbiter case, the two buses sized from the device count are enabled,
					// while the single-bit gntn and reqn stay disabled.
					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT ArbReq_n_i");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT ArbGnt_n_o");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");
				}
				else
				{
					// Without the arbiter setting, the single-bit gntn and reqn are enabled
					// instead, and the ArbReq_n_i and ArbGnt_n_o buses stay disabled.
					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT gntn");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT reqn");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");
				}
			}

			// --------------------------------------------------------
			// 32 bit bus
			if (!pci64Bit.equalsIgnoreCase("1"))
			{
				// ad
				// cben
				// framen
				// irdyn
				// devseln
				// trdyn
				// stopn
				// perrn
				sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
				"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT ad");
				// On a 32-bit bus, ad is restated as inout with width 32 and enabled. This happens
				// for both roles before the role check below.
				sopcbuilderUDI.add_child_data("direction", "inout");
				sopcbuilderUDI.add_child_data("width", "32");
				sopcbuilderUDI.add_child_data("Is_Enabled", "1");

				// The master and target branches of the 32-bit case write the same entries: cben
				// at width 4, plus framen, irdyn, devseln, trdyn, stopn and perrn, all inout and
				// enabled. On this bus width, the role therefore does not change which ports are
				// enabled.
				if (pciMaster.equalsIgnoreCase("1"))
				{
					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT cben");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("width", "4");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
				"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT framen");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT irdyn");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT devseln");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT trdyn");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT stopn");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT perrn");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");
				}
				else
				{
					// Target side of the 32-bit case. par64, req64n and ack64n are not touched, so
					// they keep Is_Enabled "0".
					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT cben");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("width", "4");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
				"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT framen");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT irdyn");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT devseln");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT trdyn");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT stopn");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT perrn");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");
				}
			}
			else
			{
				// --------------------------------------------------------
				// 64 bit bus
		    // ad
				// par64
				// cben
				// req64n
				// ack64n
				sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
						"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT ad");
					// For a 64-bit bus, ad's width is raised from the first pass's 32 to 64 before
					// it is enabled. par64 is enabled regardless of role.
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("width", "64");
		      sopcbuilderUDI.add_child_data("Is_Enabled", "1");

		    sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT par64");
				sopcbuilderUDI.add_child_data("direction", "inout");
		      sopcbuilderUDI.add_child_data("Is_Enabled", "1");

				// As on the 32-bit path, master and target write the same entries. cben is widened
				// from 4 to 8, and req64n and ack64n are enabled alongside framen, irdyn, devseln,
				// trdyn, stopn and perrn.
				if (pciMaster.equalsIgnoreCase("1"))
				{
					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT cben");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("width", "8");
			      sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT req64n");
					sopcbuilderUDI.add_child_data("direction", "inout");
			      sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT ack64n");
					sopcbuilderUDI.add_child_data("direction", "inout");
			      sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT framen");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT irdyn");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT devseln");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT trdyn");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT stopn");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT perrn");
					sopcbuilderUDI.add_child_data("direction", "inout");
			      sopcbuilderUDI.add_child_data("Is_Enabled", "1");
				}
				else
				{
					// Target side of the 64-bit case. It sets the same width and enables the same
					// ports as the master branch above.
					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT cben");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("width", "8");
			      sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT req64n");
					sopcbuilderUDI.add_child_data("direction", "inout");
			      sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT ack64n");
					sopcbuilderUDI.add_child_data("direction", "inout");
			      sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT framen");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT irdyn");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT devseln");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT trdyn");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT stopn");
					sopcbuilderUDI.add_child_data("direction", "inout");
					sopcbuilderUDI.add_child_data("Is_Enabled", "1");

					sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
					"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT perrn");
					sopcbuilderUDI.add_child_data("direction", "inout");
			      sopcbuilderUDI.add_child_data("Is_Enabled", "1");
				}
			}

			// --------------------------------------------------------
			// par
		  sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
				"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT par");
			// par, idsel, serrn and intan are enabled for every width and role once generation is
			// on.
			sopcbuilderUDI.add_child_data("Is_Enabled", "1");

			// --------------------------------------------------------
			// idsel
			sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
				"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT idsel");
			sopcbuilderUDI.add_child_data("Is_Enabled", "1");

			// --------------------------------------------------------
			// serrn, intan
			sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
				"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT serrn");
			sopcbuilderUDI.add_child_data("Is_Enabled", "1");

			sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
				"MEGACORE/SOPC_BUILDER/SIMULATION/PORT_WIRING/PORT intan");
			sopcbuilderUDI.add_child_data("Is_Enabled", "1");

			// --------------------------------------------------------
			// Determine which simulation folder to use
			if (pci64Bit.equalsIgnoreCase("1"))
			{
				// The core folder name combines width and role. A 64-bit master gives "pci_mt64",
				// a 64-bit target "pci_t64", a 32-bit master "pci_mt32" and a 32-bit target
				// "pci_t32". sCoreType is set only inside the generation block, and its only use
				// is as a path segment in the file lists below.
				if (pciMaster.equalsIgnoreCase("1"))
				{
					sCoreType = "pci_mt64";
				}
				else
				{
					sCoreType = "pci_t64";
				}
			}
			else
			{
				if (pciMaster.equalsIgnoreCase("1"))
				{
					sCoreType = "pci_mt32";
				}
				else
				{
					sCoreType = "pci_t32";
				}

			}
			// --------------------------------------------------------
			// Add the display signals for the simulation tools
			// --------------------------------------------------------
			// rstn
			// par
			// ad
			// cben[3:0]
			// framen
			// irdyn
			// devseln
			// trdyn
			// stopn
			// perrn
			// serrn
			// --------------------------------------------------------
			// rstn
			sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
				"MEGACORE/SOPC_BUILDER/SIMULATION/DISPLAY/SIGNAL rstn");
			// Each display entry is a SIGNAL section under SIMULATION/DISPLAY keyed by the signal
			// name, with format Logic and radix hexadecimal; the name child repeats that key.
			// Unlike PORT_WIRING, the DISPLAY section is not deleted at the start of the method.
			sopcbuilderUDI.add_child_data("format", "Logic");
			sopcbuilderUDI.add_child_data("name", "rstn"	);
			sopcbuilderUDI.add_child_data("radix", "hexadecimal");

			// --------------------------------------------------------
			// par
			sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
				"MEGACORE/SOPC_BUILDER/SIMULATION/DISPLAY/SIGNAL par");
			sopcbuilderUDI.add_child_data("format", "Logic");
			sopcbuilderUDI.add_child_data("name", "par");
			sopcbuilderUDI.add_child_data("radix", "hexadecimal");

			// --------------------------------------------------------
			// ad
			sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
				"MEGACORE/SOPC_BUILDER/SIMULATION/DISPLAY/SIGNAL ad");
			sopcbuilderUDI.add_child_data("format", "Logic");
			sopcbuilderUDI.add_child_data("name", "ad");
			sopcbuilderUDI.add_child_data("radix", "hexadecimal");

			// --------------------------------------------------------
			// cben
			sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
				"MEGACORE/SOPC_BUILDER/SIMULATION/DISPLAY/SIGNAL cben");
			// cben is listed under the one name whether its port width is 4 or 8.
			sopcbuilderUDI.add_child_data("format", "Logic");
			sopcbuilderUDI.add_child_data("name", "cben");
			sopcbuilderUDI.add_child_data("radix", "hexadecimal");

			// --------------------------------------------------------
			// framen
			sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
				"MEGACORE/SOPC_BUILDER/SIMULATION/DISPLAY/SIGNAL framen");
			sopcbuilderUDI.add_child_data("format", "Logic");
			sopcbuilderUDI.add_child_data("name", "framen");
			sopcbuilderUDI.add_child_data("radix", "hexadecimal");

			// --------------------------------------------------------
			// irdyn
			sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
				"MEGACORE/SOPC_BUILDER/SIMULATION/DISPLAY/SIGNAL irdyn");
			sopcbuilderUDI.add_child_data("format", "Logic");
			sopcbuilderUDI.add_child_data("name", "irdyn");
			sopcbuilderUDI.add_child_data("radix", "hexadecimal");

			// --------------------------------------------------------
			// devseln
			sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
				"MEGACORE/SOPC_BUILDER/SIMULATION/DISPLAY/SIGNAL devseln");
			sopcbuilderUDI.add_child_data("format", "Logic");
			sopcbuilderUDI.add_child_data("name", "devseln");
			sopcbuilderUDI.add_child_data("radix", "hexadecimal");

			// --------------------------------------------------------
			// trdyn
			sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
				"MEGACORE/SOPC_BUILDER/SIMULATION/DISPLAY/SIGNAL trdyn");
			sopcbuilderUDI.add_child_data("format", "Logic");
			sopcbuilderUDI.add_child_data("name", "trdyn");
			sopcbuilderUDI.add_child_data("radix", "hexadecimal");

			// --------------------------------------------------------
			// stopn
			sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
				"MEGACORE/SOPC_BUILDER/SIMULATION/DISPLAY/SIGNAL stopn");
			sopcbuilderUDI.add_child_data("format", "Logic");
			sopcbuilderUDI.add_child_data("name", "stopn");
			sopcbuilderUDI.add_child_data("radix", "hexadecimal");

			// --------------------------------------------------------
			// perrn
			sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
				"MEGACORE/SOPC_BUILDER/SIMULATION/DISPLAY/SIGNAL perrn");
			sopcbuilderUDI.add_child_data("format", "Logic");
			sopcbuilderUDI.add_child_data("name", "perrn");
			sopcbuilderUDI.add_child_data("radix", "hexadecimal");

			// --------------------------------------------------------
			// serrn
			sopcbuilderUDI = OBJBASE().getWizardData().get_section_by_path(
				"MEGACORE/SOPC_BUILDER/SIMULATION/DISPLAY/SIGNAL serrn");
			sopcbuilderUDI.add_child_data("format", "Logic");
			sopcbuilderUDI.add_child_data("name", "serrn");
			sopcbuilderUDI.add_child_data("radix", "hexadecimal");

			// --------------------------------------------------------
			// Register the simulation files with SOPC Builder

			// Get the language, then add the files into the
			// simulation_files variable.
			String hdlLanguage = OBJBASE().getFlowManager().getSOPCBuilderObject().getHDLLanguage();
			// The file list depends on the builder's HDL language, compared without regard to
			// case. A language other than verilog or vhdl registers no simulation files. A null
			// language would throw on this comparison.
			if (hdlLanguage.equalsIgnoreCase("verilog"))
			{
				// The files are passed as one comma-separated string, and each entry starts with
				// the __PROJECT_DIRECTORY__ placeholder, which is left unresolved here. Take
				// instance "pci0", a 32-bit master and arbiter setting "1": the first two entries
				// are "__PROJECT_DIRECTORY__/pci0.vo" and
				// "__PROJECT_DIRECTORY__/../pci_sim/verilog/pci_mt32/clk_gen.v". When the arbiter
				// setting is not "1", arbiter.v is added after clk_gen.v, giving eight entries
				// instead of seven.
				if (pciAlteraArbiter.equalsIgnoreCase("1"))
				{
					// Verilog design with altera arbiter
					OBJBASE().getFlowManager().getSOPCBuilderObject().setSimulationFiles(
						"__PROJECT_DIRECTORY__/" + instanceName + ".vo," +
						"__PROJECT_DIRECTORY__/../pci_sim/verilog/" + sCoreType + "/clk_gen.v," +
						"__PROJECT_DIRECTORY__/../pci_sim/verilog/" + sCoreType + "/monitor.v," +
						"__PROJECT_DIRECTORY__/../pci_sim/verilog/" + sCoreType + "/mstr_tranx.v," +
						"__PROJECT_DIRECTORY__/../pci_sim/verilog/" + sCoreType + "/pci_tb.v," +
						"__PROJECT_DIRECTORY__/../pci_sim/verilog/" + sCoreType + "/pull_up.v," +
						"__PROJECT_DIRECTORY__/../pci_sim/verilog/" + sCoreType + "/trgt_tranx.v"
						);
				}
				else
				{
					// Verilog design with NO altera arbiter
					OBJBASE().getFlowManager().getSOPCBuilderObject().setSimulationFiles(
						"__PROJECT_DIRECTORY__/" + instanceName + ".vo," +
						"__PROJECT_DIRECTORY__/../pci_sim/verilog/" + sCoreType + "/clk_gen.v," +
						"__PROJECT_DIRECTORY__/../pci_sim/verilog/" + sCoreType + "/arbiter.v," +
						"__PROJECT_DIRECTORY__/../pci_sim/verilog/" + sCoreType + "/monitor.v," +
						"__PROJECT_DIRECTORY__/../pci_sim/verilog/" + sCoreType + "/mstr_tranx.v," +
						"__PROJECT_DIRECTORY__/../pci_sim/verilog/" + sCoreType + "/pci_tb.v," +
						"__PROJECT_DIRECTORY__/../pci_sim/verilog/" + sCoreType + "/pull_up.v," +
						"__PROJECT_DIRECTORY__/../pci_sim/verilog/" + sCoreType + "/trgt_tranx.v"
						);
				}
			}
			else if (hdlLanguage.equalsIgnoreCase("vhdl"))
			{
				// The VHDL lists use the .vho netlist and files under pci_sim/vhdl/<core>/
				// directly below the project directory. They end with pci_tb.vhd after the support
				// files. Without the arbiter setting, arbiter.vhd is inserted after clk_gen.vhd,
				// giving ten entries instead of nine.
				if (pciAlteraArbiter.equalsIgnoreCase("1"))
				{
					// VHDL design with altera arbiter
					OBJBASE().getFlowManager().getSOPCBuilderObject().setSimulationFiles(
						"__PROJECT_DIRECTORY__/" + instanceName + ".vho," +
						"__PROJECT_DIRECTORY__/pci_sim/vhdl/" + sCoreType + "/clk_gen.vhd," +
						"__PROJECT_DIRECTORY__/pci_sim/vhdl/" + sCoreType + "/trgt_tranx.vhd," +
						"__PROJECT_DIRECTORY__/pci_sim/vhdl/" + sCoreType + "/log.vhd," +
						"__PROJECT_DIRECTORY__/pci_sim/vhdl/" + sCoreType + "/monitor.vhd," +
						"__PROJECT_DIRECTORY__/pci_sim/vhdl/" + sCoreType + "/mstr_pkg.vhd," +
						"__PROJECT_DIRECTORY__/pci_sim/vhdl/" + sCoreType + "/mstr_tranx.vhd," +
						"__PROJECT_DIRECTORY__/pci_sim/vhdl/" + sCoreType + "/pull_up.vhd," +
						"__PROJECT_DIRECTORY__/pci_sim/vhdl/" + sCoreType + "/pci_tb.vhd"
						);

				}
				else
				{
					// VHDL design with NO altera arbiter
					OBJBASE().getFlowManager().getSOPCBuilderObject().setSimulationFiles(
						"__PROJECT_DIRECTORY__/" + instanceName + ".vho," +
						"__PROJECT_DIRECTORY__/pci_sim/vhdl/" + sCoreType + "/clk_gen.vhd," +
						"__PROJECT_DIRECTORY__/pci_sim/vhdl/" + sCoreType + "/arbiter.vhd," +
						"__PROJECT_DIRECTORY__/pci_sim/vhdl/" + sCoreType + "/trgt_tranx.vhd," +
						"__PROJECT_DIRECTORY__/pci_sim/vhdl/" + sCoreType + "/log.vhd," +
						"__PROJECT_DIRECTORY__/pci_sim/vhdl/" + sCoreType + "/monitor.vhd," +
						"__PROJECT_DIRECTORY__/pci_sim/vhdl/" + sCoreType + "/mstr_pkg.vhd," +
						"__PROJECT_DIRECTORY__/pci_sim/vhdl/" + sCoreType + "/mstr_tranx.vhd," +
						"__PROJECT_DIRECTORY__/pci_sim/vhdl/" + sCoreType + "/pull_up.vhd," +
						"__PROJECT_DIRECTORY__/pci_sim/vhdl/" + sCoreType + "/pci_tb.vhd"
						);
				}
			}
		}
	}
	/**
	 * Stop the plugin. Tells the plugin to stop working, release all UI and
	 * operational elements, until the start method is called again.
	 */
	protected void plugin_stop()
	{
	}

	/**
	 * Set at the start of plugin_start by casting MODEL() to PCIModelClass. That cast throws
	 * ClassCastException if the model is of another type. The field stays null until plugin_start
	 * runs.
	 */
	protected PCIModelClass m_model = null;
}
