/*
 * A minimal wizard panel whose only work happens in initialize, which builds an
 * Input2SpecificationPanel on the shared model and adds it in the center of this panel. The other
 * wizard and model callbacks do nothing, and onFinish always lets the wizard finish.
 * setSharedObjects must run before initialize, since the model comes from the stored shared
 * objects.
 */
package altera.ipbu.pci_avalon;

import altera.ipbu.flowbase.SharedObjectsInterface;
import altera.ipbu.flowbase.controls.WPanel;
import altera.ipbu.flowbase.controls.WizardPanelInterface;
import altera.ipbu.flowbase.netlist.NetlistPrivateInterface;
import altera.ipbu.flowbase.netlist.model.ModelBaseClass;
import altera.ipbu.flowbase.netlist.model.ModelListener;

import java.awt.BorderLayout;

public class Sample2wizardPanel extends WPanel implements ModelListener, WizardPanelInterface {

    protected altera.ipbu.flowbase.SharedObjectsInterface OBJBASE = null;

        public void modelUpdated(ModelBaseClass model) {
           return;
       }

	/**
	 * Fixed name string, not looked up in a string table.
	 */
	public java.lang.String getName() {
              return "AVALON_TEST_TOO";
	}

       /* wizard callbacks with no work to do on this panel */
       public void setWizardPrivates(NetlistPrivateInterface privates) {
           return;
       }
       public boolean onFinish() {
           return true;
       }
       public void onCancel() {
           return;
       }
       public void onUpdate() {
           return;
       }
       public void onWizardPageKeyEvent(int keyCode) {
           return;
       }
       public WPanel getPanel() {
           return this;
       }

       /* Standard implementation of setSharedObjects */
       public void setSharedObjects(SharedObjectsInterface sharedObjects) {
           // Must be called before initialize, which reads the model through this reference.
           OBJBASE = sharedObjects;
       }
       public void uninitialize() throws Exception {
       }

           /* Standard implementation of getNextGenerationObject */
    public Object getNextGenerationObject(java.lang.String id) {
        // This panel answers for all three supported interface ids; any other id gets null.
        if (id.equals("BaseInterface"))
            return this;
        if (id.equals("SharedAccessInterface"))
            return this;
        if (id.equals("WizardPanelInterface"))
            return this;
    return null;
}

    public void initialize() throws Exception {
   // Each call adds a new content panel built on the current model.
   WPanel panel = new Input2SpecificationPanel(OBJBASE.getModel());
    this.add(panel, BorderLayout.CENTER);
   }


 }
