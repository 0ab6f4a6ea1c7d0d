/*
 * Stand-in for the wizard/flow host: the base of a generation plug-in. The host hands it the
 * shared objects and runs its life cycle: prepare, initialize, start, uninitialize.
 */
package altera.ipbu.flowbase.plugin;

import altera.ipbu.flowbase.SharedObjectsInterface;
import altera.ipbu.flowbase.flowmanager.FlowManager;
import altera.ipbu.flowbase.netlist.model.ModelBaseClass;

public abstract class BasePluginWorkerObject
{
    private SharedObjectsInterface objbase;

    protected ModelBaseClass MODEL()
    {
        return objbase.getModel();
    }

    protected FlowManager FLOW_MANAGER()
    {
        return objbase.getFlowManager();
    }

    protected SharedObjectsInterface OBJBASE()
    {
        return objbase;
    }

    protected abstract void plugin_prepare() throws Exception;
    protected abstract void plugin_initialize() throws Exception;
    protected abstract void plugin_start() throws Exception;
    protected abstract void plugin_uninitialize() throws Exception;

    public void run(SharedObjectsInterface sharedObjects) throws Exception
    {
        objbase = sharedObjects;
        plugin_prepare();
        plugin_initialize();
        plugin_start();
        plugin_uninitialize();
    }
}
