/*
 * Stand-in for the wizard/flow host: what the host calls on each wizard page.
 */
package altera.ipbu.flowbase.controls;

import altera.ipbu.flowbase.SharedObjectsInterface;
import altera.ipbu.flowbase.netlist.NetlistPrivateInterface;

public interface WizardPanelInterface
{
    String getName();
    void setWizardPrivates(NetlistPrivateInterface privates);
    boolean onFinish();
    void onCancel();
    void onUpdate();
    void onWizardPageKeyEvent(int keyCode);
    WPanel getPanel();
    void initialize() throws Exception;
    void uninitialize() throws Exception;
    void setSharedObjects(SharedObjectsInterface sharedObjects);
    Object getNextGenerationObject(String name);
}
