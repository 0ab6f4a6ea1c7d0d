/*
 * Stand-in for the wizard/flow host: a private that the pages may write.
 */
package altera.ipbu.flowbase.netlist.model;

import altera.ipbu.flowbase.exceptions.OutOfRangeException;

public interface WriteablePropertyInterface
{
    /** Refuses a value of another kind with IllegalArgumentException, one out of range with OutOfRangeException. */
    void setValue(String value) throws OutOfRangeException;
}
