/*
 * Stand-in for the wizard/flow host: a value of the right kind that lies outside a private's range.
 */
package altera.ipbu.flowbase.exceptions;

public class OutOfRangeException extends Exception
{
    public OutOfRangeException(String message)
    {
        super(message);
    }
}
