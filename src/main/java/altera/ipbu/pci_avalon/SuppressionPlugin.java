/*
 * Inserts a synthesis attribute into the generated top-level HDL file. plugin_prepare reads the
 * project directory, top-level name and HDL type from the flow manager and builds both attribute
 * texts, so it must run before plugin_start. plugin_start waits until the file looks complete,
 * writes a ".tmp" copy with the attribute added and moves the copy over the original.
 */
package altera.ipbu.pci_avalon;

import altera.ipbu.flowbase.netlist.model.ModelBaseClass;
import altera.ipbu.flowbase.plugin.BasePluginWorkerObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SuppressionPlugin extends BasePluginWorkerObject
{

  private ModelBaseClass model;
  private String projectPath;
  private String coreType;
  private String instanceName;
  private String hdlType;
  private String verilogSuppressLine;
  private String vhdlSuppressLine;

  protected void plugin_initialize() throws Exception
  {
  }

  protected void plugin_uninitialize() throws Exception
  {
  }

  protected void plugin_prepare() throws Exception
  {
    model = MODEL();
    projectPath = FLOW_MANAGER().getProjectDirectory();
    coreType = model.getPrivate("MEGA_CORE_VAL").getValue().toLowerCase();
    instanceName = FLOW_MANAGER().getNetlistTop();
    // Lower-cased so the test against "verilog" in plugin_start matches any casing.
    hdlType = FLOW_MANAGER().getHdlType().toLowerCase();
    verilogSuppressLine = "/* synthesis altera_attribute=\"disable_da_rule=c101\" */";
    // Two tab-indented lines, a declaration and then its specification on the architecture SYN;
    // the embedded newline splits them when printed.
    vhdlSuppressLine = "\tattribute altera_attribute : string; \n"
        +"\tattribute altera_attribute of SYN: ARCHITECTURE is \"disable_da_rule=c101\";";
  }

  protected void plugin_start() throws Exception
  {
    String hdl = "";
    // Any type other than "verilog" is treated as VHDL.
    if (hdlType.equals("verilog"))
      hdl = ".v";
    else
      hdl = ".vhd";

    File sourceFile = new File(projectPath + "/" + instanceName + hdl);
    File targetFile = new File(projectPath + "/" + instanceName + hdl +".tmp");
    BufferedReader input1 = null;
    BufferedReader input2 = null;
    PrintWriter output = null;
    String line = "";
    boolean fileReadytoWrite = false;

    try
    {

      // Spins until the file is readable or writable; a file that does not exist yet reports
      // neither, so this waits for it to appear.
      while(!sourceFile.canRead() && !sourceFile.canWrite()){}

      output = new PrintWriter(new FileWriter(targetFile));

      if (hdl.equals(".v"))
      {
        // Re-reads the whole file on each pass until some line is "endmodule", surrounding spaces
        // aside.
        while(!fileReadytoWrite)
        {
          // test if file has been fully written
          input1 = new BufferedReader(new FileReader(sourceFile));
          while((line = input1.readLine()) != null)
            if (line.trim().equals("endmodule"))
              fileReadytoWrite = true;
          input1.close();
        }
        
        if(fileReadytoWrite)
        {
          // The attribute goes above the first line of the module text.
          output.println(verilogSuppressLine);
          input2 = new BufferedReader(new FileReader(sourceFile));
          while((line = input2.readLine()) != null)
            output.println(line);
          input2.close();
        }
      }
      else
      {   
        //VHDL needs architecture name but can only get it from the file!
        while(!fileReadytoWrite)
        {
          // test if file has been fully written
          input1 = new BufferedReader(new FileReader(sourceFile));
          while((line = input1.readLine()) != null)
            if (line.trim().equals("END SYN;"))
              fileReadytoWrite = true;
          input1.close();
        }

        if(fileReadytoWrite)
        {
          input2 = new BufferedReader(new FileReader(sourceFile));
          while((line = input2.readLine()) != null)
          {
            // Must match the whole line in upper case, e.g. "ARCHITECTURE SYN OF top IS", which is
            // then followed by the two attribute lines.
            if (line.matches("ARCHITECTURE SYN OF .+ IS"))
              output.println(line + "\n" + vhdlSuppressLine);
            else
              output.println(line);
          }
          input2.close();
        }
      }
      // Closed before the move so the copy is complete when it takes the original name; a failed
      // move leaves the original and is reported as an IOException.
      output.flush();
      output.close();
      Files.move(targetFile.toPath(), sourceFile.toPath(), StandardCopyOption.REPLACE_EXISTING);

      System.out.println("PCI Plugin: Module file successfully suppressed.");
    }
    catch(FileNotFoundException e)
    {
      // Must stay ahead of the IOException catch, since FileNotFoundException is its subclass.
      e.printStackTrace();
      System.err.println("PCI Plugin: SuppressionPlugin - Module File " + instanceName + hdl +" not found.");
    }
    catch(IOException e)
    {
      e.printStackTrace();
      System.err.println("PCI Plugin: SuppressionPlugin - IOException");
    }
    finally
    {
      // Also closed when reading fails; closing again after a normal end does nothing.
      if (input1 != null)
        input1.close();
      if (input2 != null)
        input2.close();
      if (output != null)
        output.close();
    }
  }
}
