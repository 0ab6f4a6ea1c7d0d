/*
 * Stand-in for the wizard/flow host: a named core private as the pages read it.
 */
package altera.ipbu.flowbase.netlist;

public interface NetlistPrivateInterface
{
    String getName();
    String getValue();
}
