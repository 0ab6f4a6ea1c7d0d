/*
 * Sets up simulation files for a PCI core when the system builder is generating a simulation
 * model. It copies the testbench tree for the chosen HDL and core type into a pci_sim directory,
 * copies a device-family timing-constraints file and a memory-init .dat file, and writes a
 * generator report log. plugin_initialize stores the system clock-source name and plugin_start
 * stores the master and arbiter settings; copyDirectory and updateFile read these later, so the
 * two start-up methods must run before the copy helpers. The copy path goes
 * PrepareLanguageDirectory, then PrepareCoreTypeDirectory, then copyDirectory, which ends by
 * rewriting pci_tb through updateFile. updateFile replaces clock placeholders and, when the
 * address map is hardwired, also patches BAR addresses and hit ranges.
 */
package altera.ipbu.pci_avalon;

import altera.ipbu.flowbase.StaticValues;
import altera.ipbu.flowbase.flowmanager.UserDataInterface;
import altera.ipbu.flowbase.netlist.NetlistBooleanPrivate;
import altera.ipbu.flowbase.netlist.NetlistIntegerPrivate;
import altera.ipbu.flowbase.netlist.model.PCIModelClass;
import altera.ipbu.flowbase.plugin.BasePluginWorkerObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemFileCopy extends BasePluginWorkerObject
{
    /**
     * Set only in plugin_start; updateFile and createFile read privates from it, so they must not
     * run before plugin_start has assigned it.
     */
    protected PCIModelClass m_model = null;
    /**
     * Holds the string value of the p_pci_master private, "1" meaning master. copyDirectory
     * compares it with "1" and would throw if plugin_start had not set it first.
     */
    String pciMaster;
    /**
     * Assigned from p_pci_host_bridge in plugin_start; no shown code reads it.
     */
    String pciHostBridge;
    /**
     * Holds p_pci_altera_arbiter as a string. Together with pciMaster it decides which testbench
     * variant ends up named pci_tb.
     */
    String pciAlteraArbiter;
    /**
     * Falls back to "clk" if plugin_initialize cannot read the system clock source. updateFile
     * writes this name in place of the input-clock placeholder when single-clock mode is on.
     */
    String clockSource = "clk";

    /**
     * Caption table, looked up by key to label the report lines. Hashtable.get returns null for a
     * missing key, so the lookups followed by .toString() would throw, while keys only joined with
     * + would print "null".
     */
    protected static Hashtable hstPCIAvalon = SystemOptions1Panel.getProperties();

    /**
     * Dashed separator written before and after the settings block of the generator report.
     */
    protected static final String H1_LINE = "---------------------------------------------------------" + StaticValues.NL;

    // Converts from number of bits to what it really means to ease the user understanding
    protected static final Hashtable BITS_TO_BYTES = new Hashtable();
    /**
     * Keys are decimal bit counts from "10" to "31" stored as strings, because plugin_start looks
     * them up with "" + pageSize. For example pageSize 20 gives " 1 MByte - 20 bits", since 2^20
     * bytes is 1 MByte. A pageSize outside 10..31 finds no entry, and the .toString() on that
     * lookup throws.
     */
    static
    {
        BITS_TO_BYTES.put("10", " 1 KByte - 10 bits");
        BITS_TO_BYTES.put("11", " 2 KBytes - 11 bits");
        BITS_TO_BYTES.put("12", " 4 KBytes - 12 bits");
        BITS_TO_BYTES.put("13", " 8 KBytes - 13 bits");
        BITS_TO_BYTES.put("14", " 16 KBytes - 14 bits");
        BITS_TO_BYTES.put("15", " 32 KBytes - 15 bits");
        BITS_TO_BYTES.put("16", " 64 KBytes - 16 bits");
        BITS_TO_BYTES.put("17", " 128 KBytes - 17 bits");
        BITS_TO_BYTES.put("18", " 256 KBytes - 18 bits");
        BITS_TO_BYTES.put("19", " 512 KBytes - 19 bits");
        BITS_TO_BYTES.put("20", " 1 MByte - 20 bits");
        BITS_TO_BYTES.put("21", " 2 MBytes - 21 bits");
        BITS_TO_BYTES.put("22", " 4 MBytes - 22 bits");
        BITS_TO_BYTES.put("23", " 8 MBytes - 23 bits");
        BITS_TO_BYTES.put("24", " 16 MBytes - 24 bits");
        BITS_TO_BYTES.put("25", " 32 MBytes - 25 bits");
        BITS_TO_BYTES.put("26", " 64 MBytes - 26 bits");
        BITS_TO_BYTES.put("27", " 128 MBytes - 27 bits");
        BITS_TO_BYTES.put("28", " 256 MBytes - 28 bits");
        BITS_TO_BYTES.put("29", " 512 MBytes - 29 bits");
        BITS_TO_BYTES.put("30", " 1 GByte - 30 bits");
        BITS_TO_BYTES.put("31", " 2 GBytes - 31 bits");
    }


    /**
     * Lifecycle hooks required by the plugin base class; nothing here needs preparing or
     * releasing.
     */
    protected void plugin_prepare() throws Exception {};
    protected void plugin_uninitialize() throws Exception {};

    /**
     * Reads the Clock_Source entry under SYSTEM_BUILDER_INFO in the target module's user data. Any
     * failure is ignored, such as a missing builder object, a missing path or a null child, and
     * clockSource then keeps "clk".
     */
    protected void plugin_initialize() throws Exception
    {
        try
        {
            UserDataInterface udi = OBJBASE().getFlowManager().getSOPCBuilderObject().getTargetModuleUDI();
            clockSource = (udi.get_child_by_path("SYSTEM_BUILDER_INFO/Clock_Source")).get_data();
        }
        catch(Exception e) {}
    }

    /**
     * Entry point of the work. It chooses the language and core type, copies the testbench,
     * constraints and .dat files, and then writes the report log. IOExceptions from the copy
     * helpers propagate out of this method.
     */
    protected void plugin_start() throws Exception
    {
        String sLanguage = null;
        String sCoreType = null;
        String stb_src = "host_bridge";
        String pci_tb = "pci_tb";
        String trgt_tranx = "trgt_tranx";
        String sLibDirectory = null;
        String sProjectDirectory = null;
        String sRealProjectDirectory = null;
    	String pci64Bit;
    	String p_pci_master;
    	
        // only run when under SOPC Builder and the simulation model is to be generated.
        if (OBJBASE().getFlowManager().isUnderSOPCBuilder() && OBJBASE().getFlowManager().getSOPCBuilderObject().isGenerateSimulationModel())
        {
            // These three fields must be filled before PrepareLanguageDirectory runs, because
            // copyDirectory reads pciMaster and pciAlteraArbiter from them.
            m_model = (PCIModelClass)MODEL();
            pciMaster = m_model.getPrivate("p_pci_master").getValue();
            pciHostBridge = m_model.getPrivate("p_pci_host_bridge").getValue();
            pciAlteraArbiter = m_model.getPrivate("p_pci_altera_arbiter").getValue();

            // The HDL type sets the language folder name and the testbench file names. For any
            // value other than Verilog or VHDL, sLanguage stays null. No directory name then
            // equals null, so no testbench is copied, and pci_tb keeps the bare name "pci_tb".
            String sHDLType 	= FLOW_MANAGER().getHdlType();

            if (sHDLType.equalsIgnoreCase("Verilog"))
            {
                sLanguage = "verilog";
                pci_tb = "pci_tb.v";
                trgt_tranx = "trgt_tranx.v";
            }
            else if (sHDLType.equalsIgnoreCase("VHDL"))
            {
                sLanguage = "vhdl";
                pci_tb = "pci_tb.vhd";
                trgt_tranx = "trgt_tranx.vhd";
            }

            // Both privates are compared as strings with "1". For example, a 32-bit bus with
            // master "1" gives core type pci_mt32, and a 64-bit bus with master "0" gives pci_t64.
            // The core type names both the folder to copy and the core named in the log's last
            // line.
            pci64Bit			= m_model.getPrivate("p_pci_64bit_bus").getValue();
            p_pci_master		= m_model.getPrivate("p_pci_master").getValue();

            if (!pci64Bit.equalsIgnoreCase("1"))
            {
                if (p_pci_master.equalsIgnoreCase("1")) // Master Host Bridge
                    sCoreType = "pci_mt32"; // Master Target & slave target
                else
                    sCoreType = "pci_t32"; // Slave Target
            }
            else
            {
                if (p_pci_master.equalsIgnoreCase("1")) // Master Host Bridge
                    sCoreType = "pci_mt64"; // Master Target & slave target
                else
                    sCoreType = "pci_t64"; // Slave Target
            }

            // The library directory locates the shipped testbench and constraints files. Copies
            // are written under the project directory.
            sLibDirectory = FLOW_MANAGER().getLibDirectory();
            sProjectDirectory = FLOW_MANAGER().getProjectDirectory();

            // Inside this block the builder check already held, so the system directory is the one
            // chosen. It serves as the place where earlier copies are looked for.
            if (OBJBASE().getFlowManager().isUnderSOPCBuilder())
                sRealProjectDirectory = OBJBASE().getFlowManager().getSOPCBuilderObject().getSystemDirectory();
            else
                sRealProjectDirectory = sProjectDirectory + "/../..";

        	// Source is lib/../sopc_flow/testbench, holding one folder per language. The
        	// destination pci_sim sits in the project directory. realProjFile is the pci_sim under
        	// the system directory and is only tested for existence, to decide between a fresh
        	// copy and an in-place update.
        	File srcFile = new File(sLibDirectory + "/../sopc_flow/testbench");
        	File destFile = new File(sProjectDirectory + "/" + "pci_sim");
        	String realProjFile;
                
            if (OBJBASE().getFlowManager().isUnderSOPCBuilder())
                realProjFile = OBJBASE().getFlowManager().getSOPCBuilderObject().getSystemDirectory() + "/pci_sim";
            else
                realProjFile = sRealProjectDirectory + "/pci_sim";
                     
            // This walks language folder, then core-type folder, then its contents. For example,
            // Verilog with pci_mt32 copies testbench/verilog/pci_mt32 into
            // pci_sim/verilog/pci_mt32.
            PrepareLanguageDirectory(srcFile,destFile,realProjFile, sLanguage,sCoreType,stb_src,pci_tb);
                   
            // Copy timing constraints file
            // get the path of the device timing constraints file
            String sDeviceFamily = m_model.getTemporaryPrivateValue("IntendedDeviceFamily");

            // Maps the device-family name, ignoring case, to a constraints file name. A family not
            // listed leaves null. copyConstraintsFile's equalsIgnoreCase(null) then never matches,
            // so no constraints file is copied.
            String sDeviceFamilyConstraintsFile = null;
            if (sDeviceFamily.equalsIgnoreCase("Stratix II"))
                sDeviceFamilyConstraintsFile = "stratixii_cf.tcl";			
            else if (sDeviceFamily.equalsIgnoreCase("Stratix"))
                sDeviceFamilyConstraintsFile = "stratix_cf.tcl";
            else if (sDeviceFamily.equalsIgnoreCase("Stratix GX"))
                sDeviceFamilyConstraintsFile = "stratixgx_cf.tcl";
    		else if (sDeviceFamily.equalsIgnoreCase("MAX II"))
                sDeviceFamilyConstraintsFile = "maxii_cf.tcl";
            else if (sDeviceFamily.equalsIgnoreCase("Cyclone"))
                sDeviceFamilyConstraintsFile = "cyclone_cf.tcl";
            else if (sDeviceFamily.equalsIgnoreCase("Cyclone II"))
                sDeviceFamilyConstraintsFile = "cycloneii_cf.tcl";
            else if (sDeviceFamily.equalsIgnoreCase("Stratix II GX"))
                sDeviceFamilyConstraintsFile = "stratixiigx_cf.tcl";
    		else if (sDeviceFamily.equalsIgnoreCase("Cyclone III"))
    		    sDeviceFamilyConstraintsFile = "ciii_cf.tcl";
            else if (sDeviceFamily.equalsIgnoreCase("Stratix III"))
                sDeviceFamilyConstraintsFile = "stratixiii_cf.tcl";

            // Constraints files come from lib/../const_files and are copied into the project
            // directory.
            File srcConstFile = new File(sLibDirectory + "/../const_files/");
            File destConstFile = new File(sProjectDirectory);

            if (OBJBASE().getFlowManager().isUnderSOPCBuilder())
                sRealProjectDirectory = OBJBASE().getFlowManager().getSOPCBuilderObject().getSystemDirectory();
            else
                sRealProjectDirectory = sProjectDirectory + "/../..";

            // Copies only when the system directory does not already hold the file, so an existing
            // copy there is left alone.
            copyConstraintsFile(srcConstFile, destConstFile, sRealProjectDirectory, sDeviceFamilyConstraintsFile);

            // The .dat file is taken from the same language and core-type folder as the testbench,
            // for example testbench/vhdl/pci_t32.
            File srcDATFile 	= new File(sLibDirectory + "/../sopc_flow/testbench/" + sLanguage + "/" + sCoreType );
            File destDATFile = null;

            // Only if we are in SOPC Builder, copy the .dat file in the system_sim directory
            if (OBJBASE().getFlowManager().isUnderSOPCBuilder())
                destDATFile = new File(sProjectDirectory + "/" + OBJBASE().getFlowManager().getSOPCBuilderObject().getSystemName() + "_sim");
            else
                destDATFile = new File(sProjectDirectory);

            // mkdir creates only the last path element and does nothing if it already exists. It
            // is needed because FileOutputStream in copy does not create missing directories.
            destDATFile.mkdir();

            // Matches the name ignoring case and overwrites any .dat file already in the
            // destination.
            copyDATFile(srcDATFile, destDATFile, "trgt_tranx_mem_init.dat");

            // The log goes into the project directory under the netlist top's name. For example,
            // top "pci0" gives pci0.log.
            String szNetlistTop = FLOW_MANAGER().getNetlistTop();
            File genLogFile = new File( sProjectDirectory, szNetlistTop + ".log" );

            // The 2048-character initial capacity is only a sizing hint; StringBuffer grows as
            // needed.
            StringBuffer szBuffer = new StringBuffer(2048);

            Calendar calendar = Calendar.getInstance();
            // The report header carries the current local time in the default locale's format.
            szBuffer.append( "PCI Compiler Generator Report " + calendar.getTime().toLocaleString() + StaticValues.NL );
            szBuffer.append( H1_LINE );
            // The page title comes from the Tab4 caption, followed by a blank line, since DNL is
            // appended.
            szBuffer.append( hstPCIAvalon.get( "Tab4" ).toString()
                + " Page:" + StaticValues.DNL );

            // A true value means the fixed, hardwired translation table is used. It selects the
            // Button2 caption, and the Button1 caption otherwise. It also decides whether the
            // per-page table is written below.
            boolean bTranslation = ( (NetlistBooleanPrivate)MODEL().getPrivate("p_avalon_hardwired_address_map") ).getBooleanValue();

            szBuffer.append( hstPCIAvalon.get( "Translation_Table.Title" ).toString() + ": "
                + (bTranslation ? hstPCIAvalon.get( "Translation_Table.Button2" ).toString()
                : hstPCIAvalon.get( "Translation_Table.Button1" ).toString()) + StaticValues.NL );

            szBuffer.append( hstPCIAvalon.get( "Av_PCI_Address_Translation_Table.Title" ) + " Settings:" + StaticValues.NL );

            // pageSize is a bit count, not a byte size, which is why it is shown through
            // BITS_TO_BYTES.
            int addrPages        = ((NetlistIntegerPrivate)MODEL().getPrivate( "p_avalon_pane_count" )).getIntegerValue();
            int pageSize        = ((NetlistIntegerPrivate)MODEL().getPrivate( "p_avalon_pane_size" )).getIntegerValue();

            szBuffer.append( "\t" + hstPCIAvalon.get( "Av_PCI_Address_Translation_Table.Combo1" ) + " = " + addrPages + StaticValues.NL );
            szBuffer.append(	"\t" + hstPCIAvalon.get( "Av_PCI_Address_Translation_Table.Combo2" )
                + " = " + BITS_TO_BYTES.get("" + pageSize ).toString() + StaticValues.DNL );

            // Writes one row per address page: the local starting address, the PCI base address
            // and the address type.
            if ( bTranslation )
            {
                szBuffer.append( hstPCIAvalon.get( "Fixed_Address_Translation_Table.Title" ) + ":" + StaticValues.NL );

                // szStartingAvAddr carries over from row to row. Row 0 appends eight zeros to
                // "0x", giving 0x00000000, and each later row is derived from the previous row's
                // value.
                String szStartingAvAddr = "0x";
                String szStartingPCIAddr = "0x";
                String szType = "";

                // Read as a boolean here. The same private is read as a string earlier and
                // compared with "1" to choose the core type.
                boolean bPCI64bit = ( (NetlistBooleanPrivate)MODEL().getPrivate("p_pci_64bit_bus") ).getBooleanValue();
                String avalon_hw_pci_address = "";
                String avalon_hw_pci_address_type = "";

                szBuffer.append(	"\t" + hstPCIAvalon.get( "Fixed_Address_Translation_Table.Column1" ) + "\t"
                    + hstPCIAvalon.get( "Fixed_Address_Translation_Table.Column2" ) + "\t"
                    + hstPCIAvalon.get( "Fixed_Address_Translation_Table.Column3" ) + StaticValues.NL );

                // One iteration per page, up to addrPages, which is read from p_avalon_pane_count.
                // Zero pages writes only the column header.
                for ( int i = 0; i < addrPages; i++ )
                {
                    // Private names carry the page index, passed through pad with width -2 and
                    // fill "0". updateFile passes the same arguments to the local pad, which
                    // left-pads 3 to "03", giving names like p_avalon_hw_pci_address_03.
                    avalon_hw_pci_address = "p_avalon_hw_pci_address_" + AvToPCIAddrTranslation.pad(Integer.toString(i),-2,"0");
                    // The type private named here decides how the address is cut. On a 64-bit bus
                    // with type "1", substring(2) skips two characters and the result is padded to
                    // 16 digits. Otherwise substring(10) skips ten characters, which for a "0x"
                    // plus sixteen-digit value leaves the low eight digits.
                    avalon_hw_pci_address_type = "p_avalon_hw_pci_address_" + AvToPCIAddrTranslation.pad(Integer.toString(i),-2,"0") + "_type";

                    //If contains bits 32-63 of PCI Address in Avalon Address Translation table
                    if (bPCI64bit && (MODEL().getPrivate(avalon_hw_pci_address_type)).getValue().equals("1"))
    	               	szStartingPCIAddr =  "0x" + AvToPCIAddrTranslation.pad((m_model.getPrivate(avalon_hw_pci_address).getValue()).substring(2),-16,"0");
                    else                    
                        szStartingPCIAddr = "0x"+ AvToPCIAddrTranslation.pad((m_model.getPrivate(avalon_hw_pci_address).getValue()).substring(10),-8,"0");

    				// The numeric type code is turned into a label. Without a 64-bit bus, a
    				// "64-Bit Memory" label is then shown as "32-Bit Memory".
    				szType = AvToPCIAddrTranslation.getAddressType(Integer.parseInt(MODEL().getPrivate(avalon_hw_pci_address_type).getValue()));
    				
                    //if bPCI64bit false, just show 32-bits PCI address only
    				if (bPCI64bit ==false && szType.equalsIgnoreCase("64-Bit Memory"))
    					szType = "32-Bit Memory";
                    
                    // Row 0 has a fixed start. It must not call getNextStartingAddress, which
                    // needs a complete previous address.
                    if ( i == 0 )
                    {
                        szStartingAvAddr += AvToPCIAddrTranslation.pad("0",-8,"0");
                    }
                    else
                    {
                        // Passes the previous row's address, the page size in bits and this page's
                        // type code.
                        szStartingAvAddr = AvToPCIAddrTranslation.getNextStartingAddress(szStartingAvAddr, pageSize, MODEL().getPrivate(avalon_hw_pci_address_type).getValue(), false);
    				}

                    // Double tabs keep the values under the three column headings written before
                    // the loop.
                    szBuffer.append(	"\t" + szStartingAvAddr + "\t\t" + szStartingPCIAddr + "\t\t"
                        + szType + StaticValues.NL );
                }
            }

            // Closes the settings block. The two newlines that follow separate it from the summary
            // line.
            szBuffer.append( H1_LINE );
            szBuffer.append( StaticValues.NL );
            szBuffer.append( StaticValues.NL );

            // The summary line ends the report without a trailing newline.
            szBuffer.append( szNetlistTop + " is instantiating " + sCoreType + " MegaCore function." );

            // The stream overwrites any earlier log. getBytes uses the platform's default charset.
            FileOutputStream outStream = new FileOutputStream( genLogFile );
            outStream.write( szBuffer.toString().getBytes() );
            outStream.close();
        }
    }

    /**
     * Nothing to release, so stopping has no work.
     */
    protected void plugin_stop() {}

    // Create the language directory
    private void PrepareLanguageDirectory(File srcDir, File dstDir,String realProjFile, String sLanguage, String sCoreType, String stb_src, String pci_tb) throws IOException
    {
       	// Only the child folder whose name equals the language, ignoring case, is followed.
       	// pci_sim is created only when the system directory has no pci_sim/<language> yet. If
       	// srcDir is a plain file, it is copied as one file instead.
       	if (srcDir.isDirectory()) 
       	{
            File realProjDir = new File(realProjFile + "/"  + sLanguage);
            if(!realProjDir.exists()) {
                dstDir.mkdir();
            }
       	    
       	    // Other language folders in the source are skipped, so a Verilog project gets no VHDL
       	    // files.
       	    String[] children = srcDir.list();
       	    for (int i=0; i<children.length; i++) 
            {
                // The existence-check path grows one level, for example system/pci_sim/verilog, so
                // the next level tests system/pci_sim/verilog/pci_mt32.
                if (children[i].equalsIgnoreCase(sLanguage))
                    PrepareCoreTypeDirectory(new File(srcDir, children[i]),new File(dstDir,children[i]),realProjFile + "/" + sLanguage,sCoreType,stb_src,pci_tb);
       	    }
       	}
        else 
            copy(srcDir,dstDir);
    }

    // Create the core_type directory
    private void PrepareCoreTypeDirectory(File srcDir, File dstDir,String realProjFile, String sCoreType, String stb_src, String pci_tb) throws IOException
    {
       	// Same pattern one level down. Only the folder named after the core type is followed, and
       	// the language folder in pci_sim is created only if the system directory lacks that
       	// core-type folder.
       	if (srcDir.isDirectory()) 
       	{
            File realProjDir = new File(realProjFile + "/" + sCoreType);
            if(!realProjDir.exists()) {
                dstDir.mkdir();
            }     	   
       	    String[] children = srcDir.list();
       	    for (int i=0; i<children.length; i++) {
                // The host-bridge folder name and the testbench file name are passed on so
                // copyDirectory can treat them specially.
                if (children[i].equalsIgnoreCase(sCoreType))
                    copyDirectory(new File(srcDir, children[i]),new File(dstDir,children[i]),stb_src,pci_tb,realProjFile + "/" + sCoreType);
       	    }
       	}
        else 
            copy(srcDir,dstDir);
    }

    // Copy the testbench files into pci_sim and set up pci_tb according to the PCI core.
    private void copyDirectory(File srcDir, File dstDir,String hostbridge, String pci_tb, String realProjFile) throws IOException 
    {
        // Two modes depend on whether the system directory already has this core-type folder. If
        // it does not, the tree is copied fresh and then patched. If it does, the existing pci_tb
        // is only swapped and re-patched in place, and nothing new is copied.
        if (srcDir.isDirectory()) {
            File realProjDir = new File(realProjFile);
            if(!realProjDir.exists()) {
                // Unlike mkdir above, mkdirs creates every missing parent, so nested folders can
                // be copied at any depth.
                dstDir.mkdirs();
    		
        		String[] children = srcDir.list();
        		for (int i=0; i<children.length; i++) 
        		{
                    // filter out the host_bridge directory
                    if (!children[i].equalsIgnoreCase(hostbridge))
                        copyDirectory(new File(srcDir, children[i]),new File(dstDir,children[i]),hostbridge,pci_tb,realProjFile);
                    else
                    {
                        // meaning we are look into the host_bridge directory
                        File srcFile = new File(srcDir + "/" + children[i] + "/" + pci_tb);
                        // The host_bridge folder is not copied as a tree. Only its pci_tb file is
                        // placed beside the main one with a .host_bridge suffix. For Verilog this
                        // gives pci_tb.v.host_bridge.
                        File dstFile = new File(dstDir + "/" + pci_tb + ".host_bridge");
                        copy(srcFile,dstFile);
                    }
        		}

                // The renames must run in this order. Moving the master version to .master first
                // frees the pci_tb name for the host-bridge version.
                if (pciMaster.equalsIgnoreCase("1") && pciAlteraArbiter.equalsIgnoreCase("1"))
                {
                    // keep the master testbench aside and use the host_bridge one as pci_tb
                    File curFile    = new File(dstDir + "/" + pci_tb);
                    File newFile =   new File(dstDir + "/" + pci_tb + ".master");
                    curFile.renameTo(newFile);
                    curFile    = new File(dstDir + "/" + pci_tb + ".host_bridge");
                    newFile =   new File(dstDir + "/" + pci_tb);
                    curFile.renameTo(newFile);
                }
    		
                // updateFile writes the patched text to the temp file and then copies it back over
                // pci_tb, so the result stays under its usual name.
                File pcitbFile = new File(dstDir + "/" + pci_tb);
                // The suffix "txt" has no dot, so the temp name ends in "txt" directly. Marking it
                // deleteOnExit removes it when the JVM exits.
                File tempfile  = File.createTempFile("tb_result","txt");
                updateFile(pcitbFile,tempfile);
                tempfile.deleteOnExit();
            }
            else
            {
                // The testbench already exists in the system directory. With master on, the
                // variant named pci_tb is matched to the arbiter setting. A leftover file with the
                // other suffix shows that the swap has not been made yet.
                if (pciMaster.equalsIgnoreCase("1"))
                {
                    if (pciAlteraArbiter.equalsIgnoreCase("1"))
                    {
                        // Arbiter on. If pci_tb.host_bridge is still present, the current pci_tb
                        // is the master version, so it becomes .master and the host-bridge version
                        // takes the pci_tb name.
                        File file = new File(realProjDir + "/" + pci_tb + ".host_bridge");
                        if (file.exists())
                        {
                       		File curFile    = new File(realProjDir + "/" + pci_tb);
                       		File newFile =  new File(realProjDir + "/" + pci_tb + ".master");
                            curFile.renameTo(newFile);
                            curFile    = new File(realProjDir + "/" + pci_tb + ".host_bridge");
                            newFile =  new File(realProjDir + "/" + pci_tb);
                            curFile.renameTo(newFile);
                        }
                    }
                    else
                    {
                        // Arbiter off. For example, a previous run with the arbiter left pci_tb.v
                        // as the host-bridge version plus pci_tb.v.master. Now pci_tb.v becomes
                        // .host_bridge and .master becomes pci_tb.v again.
                        File file = new File(realProjDir + "/" + pci_tb + ".master");
                        if (file.exists())
                        {
                            File curFile    = new File(realProjDir + "/" + pci_tb);
                            File newFile =  new File(realProjDir + "/" + pci_tb + ".host_bridge");
                            curFile.renameTo(newFile);
                            curFile    =  new File(realProjDir + "/" + pci_tb + ".master");
                            newFile =       new File(realProjDir + "/" + pci_tb);
                            curFile.renameTo(newFile);
                        }
                    }
                }

   	            // The existing pci_tb is patched again so that current clock and address settings
   	            // replace the earlier ones. It is skipped if the file is absent.
   	            File file = new File(realProjDir + "/" + pci_tb);
                File dst  = File.createTempFile("tb_result","txt");
                dst.deleteOnExit();
   	            if (file.exists())
                    updateFile(file,dst);
            }
         }
        else
            copy(srcDir,dstDir);
    }

    // Copy contents from one file to another.
    private void copy(File src, File dst) throws IOException 
    {
        // Copies in chunks of 1024 bytes until read returns -1 at end of file. The destination is
        // truncated first, so any previous content is replaced. Parent directories must already
        // exist.
        InputStream in  =   new FileInputStream(src);
        OutputStream out =   new FileOutputStream(dst);

        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0)
            out.write(buf, 0, len);

        in.close();
        out.close();
    }

    // Copy the device family constraints file unless the project already has it.
    private void copyConstraintsFile(File srcDir, File dstDir, String sRealProjectDirectory, String sDeviceFamilyConstraintsFile) throws IOException
    {
        // The first four characters of each file name are dropped before comparing with the family
        // file name, ignoring case. A name shorter than four characters would make substring
        // throw. The file is copied into the project directory only when the system directory does
        // not already hold one by that name.
        if (srcDir.isDirectory()) {
            String[] children = srcDir.list();
            for (int i=0; i<children.length; i++) {
                if (children[i].substring(4).equalsIgnoreCase(sDeviceFamilyConstraintsFile)) {
                    File constFile = new File(sRealProjectDirectory + "/" + children[i]);
                    if (!constFile.exists())
                        copy(new File(srcDir, children[i]),new File(dstDir,children[i]));
                }
            }
        }
    }

    // Copy .dat file to simulation directory.
    private void copyDATFile(File srcDir, File dstDir, String sDATFile) throws IOException
    {
        // Copies every entry whose name equals sDATFile, ignoring case, under its listed name. A
        // missing source folder copies nothing.
        if (srcDir.isDirectory()) {
            String[] children = srcDir.list();
            for (int i=0; i<children.length; i++) {
                if (children[i].equalsIgnoreCase(sDATFile))
                    copy(new File(srcDir, children[i]),new File(dstDir,children[i]));
            }
        }
    }

    /**
     * Patches a testbench file. Lines are read from src, the edited text is written to dst, and
     * dst is then copied back over src. The files are opened before the try, so a missing src
     * throws FileNotFoundException to the caller. Errors inside the try are printed and swallowed.
     */
    private void updateFile(File src, File dst) throws IOException
    {
        LineNumberReader   			lineReader= null;
        FileWriter               lineWriter= null;

        lineReader = new LineNumberReader(new FileReader(src));
        lineWriter = new FileWriter(dst, false);
        String s32BitStartingPCIAddr = "";
        String s32BitRange = "";
        String sIOStartingPCIAddr = "";
        String sIORange = "";
        String avalon_hw_pci_address = "";
        String avalon_hw_pci_address_type = "";
        long lpBARSize = 0;
        long BARSize = 0;

        String line = null;

        try
        {
        	// Page count and page size in bits are parsed from the model's string values. A value
        	// that is not a number is caught below.
        	int pane_count = Integer.parseInt(m_model.getPrivate("p_avalon_pane_count").getValue());
        	int pane_size = Integer.parseInt(m_model.getPrivate("p_avalon_pane_size").getValue());

        	// "1" selects the hardwired map. In that case BAR addresses and hit ranges are patched
        	// besides the clocks.
        	String pci_translation_addr_map		= m_model.getPrivate("p_avalon_hardwired_address_map").getValue();
            String single_clock_mode 			= m_model.getPrivate("p_pci_single_clock").getValue();
  					            	
        	// BAR0 gets the first memory page's PCI address (type "0"), and BAR1 the first I/O
        	// page's (type "2"). If no page of a type exists, its strings stay empty, and the
        	// matching template lines are written unchanged.
        	if (pci_translation_addr_map.equalsIgnoreCase("1"))
        	{
        		//pci_translation_addr_map: ON
                //find the first 32-Bit Memory
        	       	
                   	for (int i = 0; i < pane_count; i++)
                   	{
                   		// Names use the two-digit index, for example p_avalon_hw_pci_address_00
                   		// and p_avalon_hw_pci_address_00_type.
                   		avalon_hw_pci_address = "p_avalon_hw_pci_address_" + pad(Integer.toString(i),-2,"0");
                   		
                   		avalon_hw_pci_address_type = "p_avalon_hw_pci_address_" + pad(Integer.toString(i),-2,"0") + "_type";

                   		String sStartingPCIAddr = "";
                   		 
                   		sStartingPCIAddr = m_model.getPrivate(avalon_hw_pci_address).getValue();
                   		
                   		String sType = m_model.getPrivate(avalon_hw_pci_address_type).getValue();
                   		
                   		//find the first 32-Bit Memory
            			if (sType.equalsIgnoreCase("0")) 
            			{
            				// Stops at the first match, so later memory pages never influence
            				// BAR0.
            				s32BitStartingPCIAddr = sStartingPCIAddr;
            				break;		            					
                    	}
            		}
	                   	
    	               	// substring(10) keeps characters from the tenth on, the low eight hex
    	               	// digits of a "0x" plus sixteen-digit address, padded back to eight.
    	               	if (!s32BitStartingPCIAddr.equalsIgnoreCase(""))
    	               	{
    	               		s32BitStartingPCIAddr = pad(s32BitStartingPCIAddr.substring(10),-8,"0");	
    	               	} 
    	               	
    	               	// The hit range equals one page. For example, pane_size 20 gives 1048576
    	               	// bytes.
    	               	lpBARSize = (long) Math.pow(2, pane_size);
    	               	BARSize = lpBARSize;
    	               	
    	               	//convert the BAR size to an 8-digit hex string
    	               	if (!s32BitStartingPCIAddr.equalsIgnoreCase(""))
    	               	{
        	               	// Builds hex digits from least to most significant by repeated
        	               	// division by 16. 1048576 yields 0,0,0,0,0,1, giving "100000", which
        	               	// the pad below turns into "00100000".
        	               	while (lpBARSize > 0)
        	               	{
    	               		   	long remainder = lpBARSize % 16;
    	               		   	lpBARSize = lpBARSize / 16;
    	               		   	s32BitRange = int2String((int) remainder) + s32BitRange;
        	               	}
    	               		// Eight digits fit pane_size up to 31, where 2^31 gives "80000000".
    	               		// Any BAR size beyond eight hex digits is not truncated by pad.
    	               		s32BitRange = pad(s32BitRange, -8, "0");
    	               	}
	               	
    	               	//find the first I/O 
                   	for (int i = 0; i < pane_count; i++)
                   	{
                   		// Same scan as for memory, this time looking for type "2".
                   		avalon_hw_pci_address = "p_avalon_hw_pci_address_" + pad(Integer.toString(i),-2,"0");
                   		
                   		avalon_hw_pci_address_type = "p_avalon_hw_pci_address_" + pad(Integer.toString(i),-2,"0") + "_type";

                   		String sStartingPCIAddr = "";
                   		 
                   		sStartingPCIAddr = m_model.getPrivate(avalon_hw_pci_address).getValue();
                   		
                   		String sType = m_model.getPrivate(avalon_hw_pci_address_type).getValue();
                   		
                   		//find the first I/O
            			if (sType.equalsIgnoreCase("2")) 
            			{
            				sIOStartingPCIAddr = sStartingPCIAddr;
            				break;		            					
                    	}
            		}
		               	
                   	if (!sIOStartingPCIAddr.equalsIgnoreCase(""))
	               	{
        				// Cut and padded the same way as the memory address above.
        				sIOStartingPCIAddr = pad(sIOStartingPCIAddr.substring(10),-8,"0");	
                   	}
	               	
	               	// The I/O range uses the same page size as the memory range.
	               	lpBARSize = (long) Math.pow(2, pane_size);
	               	    
	               	//convert the BAR size to an 8-digit hex string
   	               	if (!sIOStartingPCIAddr.equalsIgnoreCase(""))
   	               	{
       	               	// Same hex conversion as for s32BitRange, run only when an I/O page
       	               	// exists.
       	               	while (lpBARSize > 0)
       	               	{
   	               		   	long remainder = lpBARSize % 16;
   	               		   	lpBARSize = lpBARSize / 16;
   	               		   	sIORange = int2String((int) remainder) + sIORange;
       	               	}
   	               		sIORange = pad(sIORange, -8, "0");
   	               	}
   	               	
   	            	//get suffix value of file ex)vhd or v 	               	
                 	String extension = src.getAbsoluteFile().toString().substring(src.getAbsoluteFile().toString().length()-3);

                    // The extension is the last three characters of the absolute path.
                    // "pci_tb.vhd" gives "vhd", while "pci_tb.v" gives "b.v", which falls into the
                    // Verilog branch. Placeholders use matches with (?s).* on both sides, so a hit
                    // anywhere in the line triggers replaceAll of every occurrence.
                    while ((line = lineReader.readLine()) != null)
                    {
                    	//replace "$$REPLACE_OUTPUT_CLOCK" with "clk_" + netlist top
                        if (line.matches("(?s).*\\$\\$REPLACE_OUTPUT_CLOCK.*"))
                        	line = line.replaceAll("\\$\\$REPLACE_OUTPUT_CLOCK","clk_" + OBJBASE().getFlowManager().getNetlistTop());

						// In single-clock mode the input clock becomes the system clock source
						// read at initialization; otherwise it becomes the fixed name "clk".
						if(single_clock_mode.equalsIgnoreCase("1"))
						{
							//replace "$$REPLACE_INPUT_CLOCK" with the system clock source
							if (line.matches("(?s).*\\$\\$REPLACE_INPUT_CLOCK.*"))
								line = line.replaceAll("\\$\\$REPLACE_INPUT_CLOCK",clockSource);
						}
						else
						{
							//replace "$$REPLACE_INPUT_CLOCK" with "clk"
							if (line.matches("(?s).*\\$\\$REPLACE_INPUT_CLOCK.*"))
								line = line.replaceAll("\\$\\$REPLACE_INPUT_CLOCK","clk");
						}
						
						// Template lines are recognised by containsPattern from their text,
						// leading spaces included, anywhere in the line. A matching line is rewritten whole with
						// the computed hex value, or copied unchanged when that value is empty.
						if (extension.equalsIgnoreCase("vhd"))
					    {
                        	// BAR0 declaration: the constant takes the first memory page's PCI
                        	// address.
                        	if (containsPattern(line,"         trgt_tranx_bar0_data     :"))
                        	{
                        		if (!s32BitStartingPCIAddr.equalsIgnoreCase(""))
                        			lineWriter.write("         trgt_tranx_bar0_data     : std_logic_vector(31 downto 0) :=  x\"" + 
                        					s32BitStartingPCIAddr+"\";"+"\n");
                        		else
                        			lineWriter.write(line + "\n");
                    		}
                        	else if (containsPattern(line,"         trgt_tranx_bar0_data => x"))
                    		{
                        		// BAR0 port map association receives the same address as the
                        		// declaration above.
                        		if (!s32BitStartingPCIAddr.equalsIgnoreCase(""))
                            		lineWriter.write("         trgt_tranx_bar0_data => x\"" + 
                            					s32BitStartingPCIAddr + "\"," + "\n");
                        		else
                        			lineWriter.write(line + "\n");
                    		}
                        	else if (containsPattern(line,"        mem_hit_range       :"))
                    		{
                        		// Memory hit range declaration, filled with the page size as eight
                        		// hex digits.
                        		if(!s32BitRange.equalsIgnoreCase(""))
                        			lineWriter.write("        mem_hit_range       : std_logic_vector(31 downto 0) := x\"" + 
                                   		s32BitRange + "\";"+"\n");
                        		else
                               		lineWriter.write(line + "\n");
                    		}
                        	else if (containsPattern(line,"        mem_hit_range =>  x"))
                        	{
                        		// Memory hit range association, filled with the same value.
                        		if(!s32BitRange.equalsIgnoreCase(""))
                        			lineWriter.write("        mem_hit_range =>  x\"" + 
                                    		s32BitRange + "\"," +"\n");
                        		else
                               		lineWriter.write(line + "\n");
                    		}
                        	else if (containsPattern(line,"         trgt_tranx_bar1_data     :"))
                        	{
                        		// BAR1 declaration: the constant takes the first I/O page's PCI
                        		// address.
                        		if (!sIOStartingPCIAddr.equalsIgnoreCase(""))
                        			lineWriter.write("         trgt_tranx_bar1_data     : std_logic_vector(31 downto 0) :=  x\"" + 
                        					sIOStartingPCIAddr + "\"" + "\n");
                        		else
                            		lineWriter.write(line + "\n");
                    		}
                        	else if (containsPattern(line,"         trgt_tranx_bar1_data => x"))
                    		{
                        		// BAR1 association receives the same I/O address.
                        		if (!sIOStartingPCIAddr.equalsIgnoreCase(""))
                          			lineWriter.write("         trgt_tranx_bar1_data => x\"" + 
                        				sIOStartingPCIAddr + "\"" + "\n");
                        		else
                            		lineWriter.write(line + "\n");
                    		}
                        	else if (containsPattern(line,"       io_hit_range        :"))
                    		{
                        		// I/O hit range declaration, filled with the page size in hex.
                        		if(!sIORange.equalsIgnoreCase(""))
                       					lineWriter.write("        io_hit_range        : std_logic_vector(31 downto 0) := x\"" + 
                        						sIORange + "\"" + "\n");
                        		else
                        			lineWriter.write(line + "\n");
                    		}
                        	else if (containsPattern(line,"        io_hit_range  =>"))
                    		{
                        		// I/O hit range association, filled with the same value.
                        		if(!sIORange.equalsIgnoreCase(""))
                        			lineWriter.write("        io_hit_range  =>  x\"" + 
                        					sIORange + "\"" + "\n");
                        		else
                        			lineWriter.write(line + "\n");
                    		}
                        	else
                        		lineWriter.write(line + "\n");
					    }
					    else
					    {
					    
                        	// Verilog branch. The same four values are written as 32-bit hex
                        	// literals into the u2 and u3 assignments. Any other line passes
                        	// through unchanged.
                        	if (containsPattern(line,"                 u2.trgt_tranx_bar0_data    =  32'h"))
                        	{
                        		if (!s32BitStartingPCIAddr.equalsIgnoreCase(""))
                        			lineWriter.write("                 u2.trgt_tranx_bar0_data    =  32'h" +
                                  					s32BitStartingPCIAddr + "," + "\n");
                        		else
                        			lineWriter.write(line + "\n");
                    		}
                        	else if (containsPattern(line,"\t\tu3.mem_hit_range = 32'h"))
                    		{
                        		// Memory hit range for u3, written from s32BitRange.
                        		if (!s32BitRange.equalsIgnoreCase(""))
                        			lineWriter.write("\t\tu3.mem_hit_range = 32'h" +
                        					s32BitRange + "," + "\n");
                        		else
                        			lineWriter.write(line + "\n");
                    		}
                        	else if (containsPattern(line,"                 u2.trgt_tranx_bar1_data    =  32'h"))
                    		{
                        		// BAR1 for u2, written from the I/O address.
                        		if(!sIOStartingPCIAddr.equalsIgnoreCase(""))
                        			lineWriter.write("                 u2.trgt_tranx_bar1_data    =  32'h" +
                        					sIOStartingPCIAddr + ";" + "\n");
                        		else
                        			lineWriter.write(line + "\n");
                    		}
                        	else if (containsPattern(line,"\t\tu3.io_hit_range = 32'h"))
                        	{
                        		// I/O hit range for u3, written from sIORange.
                        		if(!sIORange.equalsIgnoreCase(""))
                              		lineWriter.write("\t\tu3.io_hit_range = 32'h" +
                            				sIORange + ";" + "\n");
                        		else
                        			lineWriter.write(line + "\n");
                    		}
                        	else
                        		lineWriter.write(line + "\n");
					    }
                    	// Flushing every line is what lets copy read the complete text from dst
                    	// while lineWriter is still open.
                    	lineWriter.flush();
                    }
                    // Overwrites the template with the patched text, so src ends up holding the
                    // result.
                    copy(dst,src);
        	}
    	    else
        	{
        		//pci_translation_addr_map: OFF
                   	while ((line = lineReader.readLine()) != null)
                   	{
                    	//replace "$$REPLACE_OUTPUT_CLOCK" with "clk_" + netlist top
                       if (line.matches("(?s).*\\$\\$REPLACE_OUTPUT_CLOCK.*"))
                       		line = line.replaceAll("\\$\\$REPLACE_OUTPUT_CLOCK","clk_" + OBJBASE().getFlowManager().getNetlistTop());

						// Map off: only the two clock placeholders are replaced; address lines
						// pass through as they are.
						if(single_clock_mode.equalsIgnoreCase("1"))
						{
							//replace "$$REPLACE_INPUT_CLOCK" with the system clock source
							if (line.matches("(?s).*\\$\\$REPLACE_INPUT_CLOCK.*"))
								line = line.replaceAll("\\$\\$REPLACE_INPUT_CLOCK",clockSource);
						}
						else
						{
							//replace "$$REPLACE_INPUT_CLOCK" with "clk"
							if (line.matches("(?s).*\\$\\$REPLACE_INPUT_CLOCK.*"))
								line = line.replaceAll("\\$\\$REPLACE_INPUT_CLOCK","clk");
						}
						
						lineWriter.write(line + "\n");
                       // The flush is needed here for the same reason: the copy below reads dst
                       // while the writer is still open.
                       lineWriter.flush();
                   	   }  
                       // Puts the clock-patched text back into src.
                       copy(dst,src);
                	}
                	// Both streams are closed only on the normal path. After a caught exception
                	// they remain open.
                	lineReader.close();
                	lineWriter.close();
                    
                } catch(Exception e)
                {
                	// The exception is printed and not rethrown, so the caller carries on with a
                	// partly patched or untouched src.
                	e.printStackTrace();
            }
   }
   
        /**
         * If the map is hardwired, writes 2^pane_size lines to dst, cycling through 11111111 up to
         * FFFFFFFF and back, then copies dst over src. With pane_size 4 there are 16 lines, and
         * the sixteenth wraps to 11111111. Exceptions are printed and swallowed.
         */
        private void createFile(File src, File dst) throws IOException 
        {
            FileWriter lineWriter= null;

            try{
                lineWriter = new FileWriter(dst, false);
                long BARSize = 0;
                String str = "11111111";

                // The parsed page count is discarded, but a value that is not a number still
                // throws here and reaches the catch.
                Integer.parseInt(m_model.getPrivate("p_avalon_pane_count").getValue());
                int pane_size = Integer.parseInt(m_model.getPrivate("p_avalon_pane_size").getValue());
                String map_value = m_model.getPrivate("p_avalon_hardwired_address_map").getValue();

                if (map_value.equalsIgnoreCase("1"))
                {
                    BARSize = (long) Math.pow(2, pane_size);

                    // The int counter is compared with a long, so very large page sizes produce a
                    // correspondingly huge file.
                    for (int i = 0; i < BARSize; i++)
                    {
                        lineWriter.write(str + "\n");
                        lineWriter.flush();
                        str = getNextStringValue(str);
                    }
                    copy(dst,src);
                }
    	    }catch(Exception e)
            {
                e .printStackTrace();
            }	
    }

        /**
         * Returns the next value in the fifteen-step cycle from 11111111 to FFFFFFFF, with
         * FFFFFFFF wrapping to 11111111. Matching ignores case, so "aaaaaaaa" gives "BBBBBBBB".
         * Any other input returns "".
         */
        private static String getNextStringValue(String str)
        {
            String returnvalue = "";

                if (str.equalsIgnoreCase("11111111"))      {returnvalue = "22222222";}
                else if (str.equalsIgnoreCase("22222222"))  {returnvalue = "33333333";}
                else if (str.equalsIgnoreCase("33333333"))  {returnvalue = "44444444";}
                else if (str.equalsIgnoreCase("44444444"))  {returnvalue = "55555555";}
                else if (str.equalsIgnoreCase("55555555"))	{returnvalue = "66666666";}
                else if (str.equalsIgnoreCase("66666666"))  {returnvalue = "77777777";}
                else if (str.equalsIgnoreCase("77777777"))	{returnvalue = "88888888";}
                else if (str.equalsIgnoreCase("88888888"))  {returnvalue = "99999999";}
                else if (str.equalsIgnoreCase("99999999"))	{returnvalue = "AAAAAAAA";}
                else if (str.equalsIgnoreCase("AAAAAAAA"))	{returnvalue = "BBBBBBBB";}
                else if (str.equalsIgnoreCase("BBBBBBBB"))	{returnvalue = "CCCCCCCC";}
                else if (str.equalsIgnoreCase("CCCCCCCC"))	{returnvalue = "DDDDDDDD";}
                else if (str.equalsIgnoreCase("DDDDDDDD"))	{returnvalue = "EEEEEEEE";}
                else if (str.equalsIgnoreCase("EEEEEEEE"))	{returnvalue = "FFFFFFFF";}
                else if (str.equalsIgnoreCase("FFFFFFFF"))	{returnvalue = "11111111";}

            return returnvalue;
    }

        /**
         * Pads a string with a char
         * @param str the string to be padded
         * @param padlen negative number to pad to the left
         * 			   positive number to pad to the right
         * @param pad the char to be inserted
         * @return the padded string
         */
        private String pad(Object str, int padlen, String pad)
        {
            // The fill is repeated len times, so a multi-character fill makes the result longer
            // than |padlen|. For example, pad("3",-2,"0") gives "03", and a string already eight
            // long is returned unchanged by pad(...,-8,"0").
            String padding = new String();
            // Get the pad size. Pad amount minus string length.
            int len = Math.abs(padlen) - str.toString().length();

            // Return if we didn't get a valid pad length.
            if (len < 1)
                return str.toString();

            for (int i = 0; i < len; i++)
                padding = padding + pad;

            return (padlen < 0) ? padding + str : str + padding;
        }

        /**
         * Compiles the pattern on every call and searches anywhere in the line with find. Because
         * the pattern is a regex, "." in names like u2.trgt matches any character. Exceptions
         * during matching are printed and give false.
         */
        private boolean containsPattern(String line,String pattern)
        {
            boolean returnvalue = false;

            Pattern regexp = Pattern.compile(pattern);
            Matcher matcher       = regexp.matcher("");

            try
            {
                matcher.reset(line);
                if(matcher.find())
                    returnvalue = true;
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
            return returnvalue;
        }

        /**
         * Maps a hex digit of either case to 0..15, and anything else to -1.
         */
        private int hexValue(char ch)
        {
            switch(ch)
            {
                case '0': return 0;
                case '1': return 1;
                case '2': return 2;
                case '3': return 3;
                case '4': return 4;
                case '5': return 5;
                case '6': return 6;
                case '7': return 7;
                case '8': return 8;
                case '9': return 9;
                case 'a':
                case 'A': return 10;
                case 'b':
                case 'B': return 11;
                case 'c':
                case 'C': return 12;
                case 'd':
                case 'D': return 13;
                case 'e':
                case 'E': return 14;
                case 'f':
                case 'F': return 15;
                default:  return -1;
            }
        }

        /**
         * Gives the uppercase hex digit for 0..15 and "" otherwise. The BAR-size conversion only
         * passes remainders of % 16, which stay in 0..15.
         */
        private String int2String(int pHexInt)
        {
            String s = "";
            switch (pHexInt)
            {
                case  0: s = "0"; break;
                case  1: s = "1"; break;
                case  2: s = "2"; break;
                case  3: s = "3"; break;
                case  4: s = "4"; break;
                case  5: s = "5"; break;
                case  6: s = "6"; break;
                case  7: s = "7"; break;
                case  8: s = "8"; break;
                case  9: s = "9"; break;
                case 10: s = "A"; break;
                case 11: s = "B"; break;
                case 12: s = "C"; break;
                case 13: s = "D"; break;
                case 14: s = "E"; break;
                case 15: s = "F"; break;
                default: break;
            }
            return s;
        }
}
