/*
 * Stand-in for the wizard/flow host: what the host hands to every page and plug-in.
 */
package altera.ipbu.flowbase;

import altera.ipbu.flowbase.flowmanager.FlowManager;
import altera.ipbu.flowbase.flowmanager.UserDataInterface;
import altera.ipbu.flowbase.netlist.model.ModelBaseClass;

public interface SharedObjectsInterface
{
    ModelBaseClass getModel();
    UserDataInterface getWizardData();
    FlowManager getFlowManager();
}
