/*
 * Stand-in for the wizard/flow host: a "0x" hexadecimal private of at most a given number of
 * digits.
 */
package altera.ipbu.flowbase.netlist;

import altera.ipbu.flowbase.exceptions.OutOfRangeException;
import altera.ipbu.flowbase.netlist.model.ModelBaseClass;

public class NetlistHexPrivate extends NetlistPrivate
{
    private final int digits;

    public NetlistHexPrivate(ModelBaseClass model, String name, String value, int digits)
    {
        super(model, name, value);
        this.digits = digits;
    }

    protected void check(String newValue) throws OutOfRangeException
    {
        if (!newValue.matches("0[xX][0-9a-fA-F]+"))
            throw new IllegalArgumentException(getName() + " must be a hexadecimal value such as 0x" + "0".repeat(digits) + ", not " + newValue);
        if (newValue.length() - 2 > digits)
            throw new OutOfRangeException(getName() + " takes at most " + digits + " hexadecimal digits, not " + newValue);
    }
}
