/*
 * Stand-in for the wizard/flow host: a decimal private with an allowed range.
 */
package altera.ipbu.flowbase.netlist;

import altera.ipbu.flowbase.exceptions.OutOfRangeException;
import altera.ipbu.flowbase.netlist.model.ModelBaseClass;

public class NetlistIntegerPrivate extends NetlistPrivate
{
    private final int min;
    private final int max;

    public NetlistIntegerPrivate(ModelBaseClass model, String name, String value, int min, int max)
    {
        super(model, name, value);
        this.min = min;
        this.max = max;
    }

    public int getIntegerValue()
    {
        return Integer.parseInt(getValue());
    }

    protected void check(String newValue) throws OutOfRangeException
    {
        int number;
        try
        {
            number = Integer.parseInt(newValue);
        }
        catch (NumberFormatException e)
        {
            throw new IllegalArgumentException(getName() + " must be a whole number, not " + newValue);
        }
        if (number < min || number > max)
            throw new OutOfRangeException(getName() + " must lie between " + min + " and " + max + ", not " + newValue);
    }
}
