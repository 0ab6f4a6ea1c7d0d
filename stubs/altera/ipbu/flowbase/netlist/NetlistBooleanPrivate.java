/*
 * Stand-in for the wizard/flow host: a private that is "1" or "0".
 */
package altera.ipbu.flowbase.netlist;

import altera.ipbu.flowbase.netlist.model.ModelBaseClass;

public class NetlistBooleanPrivate extends NetlistPrivate
{
    public NetlistBooleanPrivate(ModelBaseClass model, String name, String value)
    {
        super(model, name, value);
    }

    public boolean getBooleanValue()
    {
        return getValue().equals("1");
    }

    protected void check(String newValue)
    {
        if (!newValue.equals("0") && !newValue.equals("1"))
            throw new IllegalArgumentException(getName() + " must be 0 or 1, not " + newValue);
    }
}
