/*
 * Stand-in for the wizard/flow host: the line breaks that reports and data files use.
 */
package altera.ipbu.flowbase;

public class StaticValues
{
    public static final String NL = System.getProperty("line.separator");
    public static final String DNL = NL + NL;
}
