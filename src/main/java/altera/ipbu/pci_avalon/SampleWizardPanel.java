/*
 * A minimal wizard panel that, in initialize, builds an InputSpecificationPanel on the shared
 * model and adds it in the center of this panel. Its other wizard and model callbacks are empty,
 * and onFinish always returns true. The shared objects must be stored through setSharedObjects
 * before initialize reads the model from them.
 */
package altera.ipbu.pci_avalon;

import altera.ipbu.flowbase.SharedObjectsInterface;
import altera.ipbu.flowbase.controls.WPanel;
import altera.ipbu.flowbase.controls.WizardPanelInterface;
import altera.ipbu.flowbase.netlist.NetlistPrivateInterface;
import altera.ipbu.flowbase.netlist.model.ModelBaseClass;
import altera.ipbu.flowbase.netlist.model.ModelListener;

import java.awt.BorderLayout;

public class SampleWizardPanel extends WPanel implements ModelListener, WizardPanelInterface {

    protected altera.ipbu.flowbase.SharedObjectsInterface OBJBASE = null;

        public void modelUpdated(ModelBaseClass model) {
           return;
       }

	/**
	 * Fixed name string returned as is.
	 */
	public java.lang.String getName() {
	      return "PCI_AVALON_TEST";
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
           // initialize depends on this being set first, since it reads the model from it.
           OBJBASE = sharedObjects;
       }
       public void uninitialize() throws Exception {
       }

           /* Standard implementation of getNextGenerationObject */
    public Object getNextGenerationObject(java.lang.String id) {
        // Returns this panel for each of the three interface ids, and null for any other.
        if (id.equals("BaseInterface"))
            return this;
        if (id.equals("SharedAccessInterface"))
            return this;
        if (id.equals("WizardPanelInterface"))
            return this;
    return null;
}

    public void initialize() throws Exception {
        // A new content panel is built and added on each call, using the model available at that
        // moment.
        WPanel panel = new InputSpecificationPanel(OBJBASE.getModel());
        this.add(panel, BorderLayout.CENTER);
 }
}
