/*
 * The debug log that SystemOptions1Panel opens when the string table's DEBUG is "1". The file is
 * started anew; each line is written at once, so the log survives a wizard that is closed
 * abruptly.
 */
package altera.ipbu.pci_avalon;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class WriteFileLog
{
    private PrintWriter m_writer;

    public WriteFileLog(String fileName) throws IOException
    {
        m_writer = new PrintWriter(new FileWriter(fileName, false), true);
    }

    public void writeLine(String line)
    {
        m_writer.println(line);
    }
}
