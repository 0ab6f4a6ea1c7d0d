/*
 * The fixed Avalon-to-PCI address translation table of the Avalon Configuration page: one row per
 * Avalon page, giving the page's Avalon start address, the PCI base address it maps to and that
 * address's type. The PCI address and type of page NN live in the privates
 * p_avalon_hw_pci_address_NN ("0x" and 16 hex digits) and p_avalon_hw_pci_address_NN_type
 * ("0" 32-bit memory, "1" 64-bit memory, "2" I/O); editing a cell writes them.
 */
package altera.ipbu.pci_avalon;

import altera.ipbu.flowbase.controls.WPanel;
import altera.ipbu.flowbase.netlist.model.PCIModelClass;
import altera.ipbu.flowbase.netlist.model.WriteablePropertyInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.ParseException;
import java.util.Hashtable;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.MaskFormatter;

public class AvToPCIAddrTranslation extends WPanel implements TableModelListener
{
    private static final String[] ADDRESS_TYPES = { "32-Bit Memory", "64-Bit Memory", "I/O" };

    private PCIModelClass m_model;
    private DefaultTableModel m_tableModel;
    private JTable m_table;
    private boolean m_is64Bit;
    /** True while populateTable fills the cells, so that the fill is not taken for an edit. */
    private boolean m_populating = false;

    public AvToPCIAddrTranslation(PCIModelClass model)
    {
        super(new BorderLayout());
        m_model = model;
        Hashtable hstPCIAvalon = SystemOptions1Panel.getProperties();
        m_tableModel = new DefaultTableModel(new Object[] {
            hstPCIAvalon.get("Fixed_Address_Translation_Table.Column1"),
            hstPCIAvalon.get("Fixed_Address_Translation_Table.Column2"),
            hstPCIAvalon.get("Fixed_Address_Translation_Table.Column3") }, 0)
        {
            public boolean isCellEditable(int row, int column)
            {
                return column > 0;
            }
        };
        m_tableModel.addTableModelListener(this);
        m_table = new JTable(m_tableModel);
        m_table.setPreferredScrollableViewportSize(new Dimension(450, 120));
        add(new JScrollPane(m_table), BorderLayout.CENTER);
    }

    /**
     * Shows count rows. Row 0 starts at Avalon address 0 and each later row one page of 2^size
     * bytes further. With reinitialize, every shown page is first set back to PCI address 0 of
     * type 32-bit memory, as after a change of the page size the old addresses no longer fit.
     */
    public void populateTable(int count, int size, boolean is64Bit, boolean reinitialize)
    {
        m_populating = true;
        try
        {
            if (m_is64Bit != is64Bit || m_table.getColumnModel().getColumn(1).getCellEditor() == null)
            {
                m_is64Bit = is64Bit;
                m_table.getColumnModel().getColumn(1).setCellEditor(new AddressEditor(createFormatter(is64Bit ? 16 : 8), getFont()));
                m_table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(new JComboBox(is64Bit ? ADDRESS_TYPES : new String[] { ADDRESS_TYPES[0], ADDRESS_TYPES[2] })));
            }
            m_tableModel.setRowCount(count);
            String startAddress = "0x" + pad("0", -8, "0");
            for (int i = 0; i < count; i++)
            {
                String name = "p_avalon_hw_pci_address_" + pad(Integer.toString(i), -2, "0");
                if (reinitialize)
                {
                    ((WriteablePropertyInterface) m_model.getPrivate(name)).setValue("0x" + pad("0", -16, "0"));
                    ((WriteablePropertyInterface) m_model.getPrivate(name + "_type")).setValue("0");
                }
                String type = m_model.getPrivate(name + "_type").getValue();
                if (i > 0)
                    startAddress = getNextStartingAddress(startAddress, size, type, is64Bit);
                m_tableModel.setValueAt(startAddress, i, 0);
                m_tableModel.setValueAt(shownAddress(m_model.getPrivate(name).getValue(), type), i, 1);
                m_tableModel.setValueAt(getAddressType(Integer.parseInt(type)), i, 2);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            m_populating = false;
        }
    }

    /** The full 64-bit address for a 64-bit memory page on a 64-bit bus, else its low 32 bits. */
    private String shownAddress(String address, String type)
    {
        if (m_is64Bit && type.equals("1"))
            return "0x" + pad(address.substring(2), -16, "0");
        return "0x" + pad(address.substring(10), -8, "0");
    }

    /** Writes an edited PCI address or type of a row back to that page's privates. */
    public void tableChanged(TableModelEvent e)
    {
        int row = e.getFirstRow();
        int column = e.getColumn();
        if (m_populating || row < 0 || column < 1)
            return;
        String name = "p_avalon_hw_pci_address_" + pad(Integer.toString(row), -2, "0");
        String value = m_tableModel.getValueAt(row, column).toString();
        try
        {
            if (column == 1)
            {
                String digits = value.trim().replaceFirst("^0[xX]", "").replaceAll("\\s", "").toUpperCase();
                ((WriteablePropertyInterface) m_model.getPrivate(name)).setValue("0x" + pad(digits, -16, "0"));
            }
            else
            {
                for (int code = 0; code < ADDRESS_TYPES.length; code++)
                    if (ADDRESS_TYPES[code].equals(value))
                        ((WriteablePropertyInterface) m_model.getPrivate(name + "_type")).setValue(Integer.toString(code));
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private static MaskFormatter createFormatter(int digits)
    {
        try
        {
            return new MaskFormatter("0x" + "H".repeat(digits));
        }
        catch (ParseException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Pads a string with a char
     * @param str the string to be padded
     * @param padlen negative number to pad to the left
     * 			   positive number to pad to the right
     * @param pad the char to be inserted
     * @return the padded string
     */
    public static String pad(Object str, int padlen, String pad)
    {
        String padding = new String();
        int len = Math.abs(padlen) - str.toString().length();

        if (len < 1)
            return str.toString();

        for (int i = 0; i < len; i++)
            padding = padding + pad;

        return (padlen < 0) ? padding + str : str + padding;
    }

    /** The label of an address type code: 0 32-bit memory, 1 64-bit memory, 2 I/O; "" for any other. */
    public static String getAddressType(int type)
    {
        return (type >= 0 && type < ADDRESS_TYPES.length) ? ADDRESS_TYPES[type] : "";
    }

    /**
     * The Avalon start address of the page after the one at previous ("0x" and 8 hex digits): one
     * page of 2^pageSizeBits bytes further. The Avalon side is one linear space, so the page's
     * PCI address type and bus width do not move it.
     */
    public static String getNextStartingAddress(String previous, int pageSizeBits, String type, boolean is64Bit)
    {
        long next = Long.parseLong(previous.substring(2), 16) + (1L << pageSizeBits);
        return "0x" + pad(Long.toHexString(next).toUpperCase(), -8, "0");
    }
}
