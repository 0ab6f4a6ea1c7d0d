/*
 * Stand-in for the wizard/flow host: the flow manager, the system builder's object and its state,
 * all answering from the host's settings:
 *   project_dir, top, hdl (Verilog or VHDL), lib_dir, under_builder, generate_sim,
 *   system_dir, system_name, clock_source
 */
package altera.ipbu.flowbase.flowmanager;

import java.util.Properties;

public class FlowManager
{
    private final Properties settings;
    private final StateMachine stateMachine = new StateMachine();
    private final SOPCBuilderObject builder = new SOPCBuilderObject();

    public FlowManager(Properties settings)
    {
        this.settings = settings;
    }

    public String getProjectDirectory()
    {
        return settings.getProperty("project_dir");
    }

    public String getNetlistTop()
    {
        return settings.getProperty("top");
    }

    public String getHdlType()
    {
        return settings.getProperty("hdl");
    }

    public String getLibDirectory()
    {
        return settings.getProperty("lib_dir");
    }

    public boolean isUnderSOPCBuilder()
    {
        return Boolean.parseBoolean(settings.getProperty("under_builder"));
    }

    public StateMachine getStateMachine()
    {
        return stateMachine;
    }

    public SOPCBuilderObject getSOPCBuilderObject()
    {
        return builder;
    }

    public class StateMachine
    {
        private final UserData systemPtf = new UserData("");

        /** The system description; the host of this stand-in starts it empty. */
        public UserDataInterface getSOPCBuilderSystemPtf()
        {
            return systemPtf;
        }
    }

    public class SOPCBuilderObject
    {
        private String simulationFiles;

        public boolean isGenerateSimulationModel()
        {
            return Boolean.parseBoolean(settings.getProperty("generate_sim"));
        }

        public String getSystemDirectory()
        {
            return settings.getProperty("system_dir");
        }

        public String getSystemName()
        {
            return settings.getProperty("system_name");
        }

        public String getHDLLanguage()
        {
            return getHdlType();
        }

        /** The target module's data, with its SYSTEM_BUILDER_INFO/Clock_Source. */
        public UserDataInterface getTargetModuleUDI()
        {
            UserData module = new UserData("");
            module.get_section_by_path("SYSTEM_BUILDER_INFO").add_child_data("Clock_Source", settings.getProperty("clock_source"));
            return module;
        }

        public void setSimulationFiles(String files)
        {
            simulationFiles = files;
        }

        public String getSimulationFiles()
        {
            return simulationFiles;
        }
    }
}
