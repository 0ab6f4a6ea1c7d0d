/*
 * The model of the PCI-to-Avalon core: its privates come from PCIAvalonPrivates.txt beside the
 * string table. The temporary privates (IntendedDeviceFamily, TechnologySupportsPCIMaster) are
 * the host's values for the chosen device. When a debug log is set, every change of a private is
 * written to it.
 */
package altera.ipbu.flowbase.netlist.model;

import altera.ipbu.flowbase.netlist.NetlistPrivate;
import altera.ipbu.pci_avalon.WriteFileLog;

import java.io.IOException;

public class PCIModelClass extends ModelBaseClass
{
    private WriteFileLog m_debuglog = null;

    public PCIModelClass(String moduleName) throws IOException
    {
        super(moduleName, PCIModelClass.class.getResourceAsStream("/altera/ipbu/pci_avalon/PCIAvalonPrivates.txt"));
    }

    public String getTemporaryPrivateValue(String name)
    {
        return temporaryPrivates.get(name);
    }

    public void setdebuglog(WriteFileLog debuglog)
    {
        m_debuglog = debuglog;
    }

    public void privateChanged(NetlistPrivate changed)
    {
        if (m_debuglog != null)
            m_debuglog.writeLine(changed.getName() + " = " + changed.getValue());
        super.privateChanged(changed);
    }
}
