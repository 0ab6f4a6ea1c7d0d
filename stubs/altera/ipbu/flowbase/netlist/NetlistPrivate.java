/*
 * Stand-in for the wizard/flow host: a core private held by the model. This base kind takes any
 * text; the subclasses check their own kind and range. A new value that passes is stored and
 * the model tells its listeners; writing the value it already has tells no one.
 */
package altera.ipbu.flowbase.netlist;

import altera.ipbu.flowbase.exceptions.OutOfRangeException;
import altera.ipbu.flowbase.netlist.model.ModelBaseClass;
import altera.ipbu.flowbase.netlist.model.WriteablePropertyInterface;

public class NetlistPrivate implements NetlistPrivateInterface, WriteablePropertyInterface
{
    private final ModelBaseClass model;
    private final String name;
    private String value;

    public NetlistPrivate(ModelBaseClass model, String name, String value)
    {
        this.model = model;
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String newValue) throws OutOfRangeException
    {
        if (newValue == null)
            throw new IllegalArgumentException(name + " needs a value");
        check(newValue);
        if (newValue.equals(value))
            return;
        value = newValue;
        model.privateChanged(this);
    }

    /** Refuses a value of another kind with IllegalArgumentException, one out of range with OutOfRangeException. */
    protected void check(String newValue) throws OutOfRangeException
    {
    }
}
