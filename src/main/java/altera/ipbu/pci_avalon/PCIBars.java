/*
 * The BAR table of the PCI Configuration page, derived from the current settings: with the fixed
 * Avalon-to-PCI address map, BAR0 is the first 32-bit memory page of the translation table and
 * BAR1 its first I/O page, each with the base address that page maps to and a hit range of one
 * page (2^p_avalon_pane_size bytes). These are the BARs that SystemFileCopy writes into the
 * testbench. With the dynamic map no PCI address is fixed, so the table stays empty.
 */
package altera.ipbu.pci_avalon;

import altera.ipbu.flowbase.controls.WPanel;
import altera.ipbu.flowbase.netlist.model.PCIModelClass;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class PCIBars extends WPanel
{
    private PCIModelClass m_model;
    private DefaultTableModel m_tableModel;

    public PCIBars(PCIModelClass model)
    {
        super(new BorderLayout());
        m_model = model;
        m_tableModel = new DefaultTableModel(new Object[] { "BAR", "Type", "Base Address", "Hit Range" }, 0)
        {
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };
        JTable table = new JTable(m_tableModel);
        table.setPreferredScrollableViewportSize(new Dimension(450, 40));
        add(new JScrollPane(table), BorderLayout.CENTER);
        populateTableData();
    }

    public void clearTableData()
    {
        m_tableModel.setRowCount(0);
    }

    public void populateTableData()
    {
        if (!m_model.getPrivate("p_avalon_hardwired_address_map").getValue().equals("1"))
            return;
        int count = Integer.parseInt(m_model.getPrivate("p_avalon_pane_count").getValue());
        int size = Integer.parseInt(m_model.getPrivate("p_avalon_pane_size").getValue());
        String range = "0x" + AvToPCIAddrTranslation.pad(Long.toHexString(1L << size).toUpperCase(), -8, "0");
        addBar("BAR0", "0", count, range);
        addBar("BAR1", "2", count, range);
    }

    /** Adds a row for the first page of the given type, when there is one. */
    private void addBar(String bar, String type, int count, String range)
    {
        for (int i = 0; i < count; i++)
        {
            String name = "p_avalon_hw_pci_address_" + AvToPCIAddrTranslation.pad(Integer.toString(i), -2, "0");
            if (m_model.getPrivate(name + "_type").getValue().equals(type))
            {
                String address = "0x" + m_model.getPrivate(name).getValue().substring(10);
                m_tableModel.addRow(new Object[] { bar, AvToPCIAddrTranslation.getAddressType(Integer.parseInt(type)), address, range });
                return;
            }
        }
    }
}
