/*
 * Stand-in for the wizard/flow host: told after a private of the model has changed.
 */
package altera.ipbu.flowbase.netlist.model;

public interface ModelListener
{
    void modelUpdated(ModelBaseClass model);
}
