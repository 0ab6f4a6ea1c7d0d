/*
 * Stand-in for the wizard/flow host: the model of a core's privates. It loads them from the
 * core's privates file, one per line:
 *   name  boolean  default
 *   name  integer  default  min  max
 *   name  hex      default  digits
 *   name  string   default
 * A name holding "##" stands for a numbered series; the last field "xN" gives its length and
 * "##" becomes 00, 01, ... Lines starting with # are comments. The temporary privates are values
 * of the host's settings, not of the core.
 */
package altera.ipbu.flowbase.netlist.model;

import altera.ipbu.flowbase.netlist.NetlistBooleanPrivate;
import altera.ipbu.flowbase.netlist.NetlistHexPrivate;
import altera.ipbu.flowbase.netlist.NetlistIntegerPrivate;
import altera.ipbu.flowbase.netlist.NetlistPrivate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModelBaseClass
{
    private final String moduleName;
    private final Map<String, NetlistPrivate> privates = new LinkedHashMap<>();
    private final List<ModelListener> listeners = new ArrayList<>();
    protected final Hashtable<String, String> temporaryPrivates = new Hashtable<>();
    private boolean notificationsEnabled = true;
    private boolean notifying = false;

    public ModelBaseClass(String moduleName, InputStream privatesFile) throws IOException
    {
        this.moduleName = moduleName;
        BufferedReader reader = new BufferedReader(new InputStreamReader(privatesFile, "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null)
        {
            String[] f = line.trim().split("\\s+");
            if (f[0].isEmpty() || f[0].startsWith("#"))
                continue;
            int count = f[0].contains("##") ? Integer.parseInt(f[f.length - 1].substring(1)) : 1;
            for (int i = 0; i < count; i++)
            {
                String name = f[0].replace("##", String.format("%02d", i));
                privates.put(name, create(name, f));
            }
        }
        reader.close();
    }

    private NetlistPrivate create(String name, String[] f)
    {
        switch (f[1])
        {
            case "boolean": return new NetlistBooleanPrivate(this, name, f[2]);
            case "integer": return new NetlistIntegerPrivate(this, name, f[2], Integer.parseInt(f[3]), Integer.parseInt(f[4]));
            case "hex":     return new NetlistHexPrivate(this, name, f[2], Integer.parseInt(f[3]));
            case "string":  return new NetlistPrivate(this, name, f[2]);
            default: throw new IllegalArgumentException("Unknown kind of private " + name + ": " + f[1]);
        }
    }

    /** The private of that name, or null when the core has none. */
    public NetlistPrivate getPrivate(String name)
    {
        return privates.get(name);
    }

    public Collection<NetlistPrivate> getPrivates()
    {
        return privates.values();
    }

    public String getModuleName()
    {
        return moduleName;
    }

    public void setTemporaryPrivate(String name, String value)
    {
        temporaryPrivates.put(name, value);
    }

    public void addModelListener(ModelListener listener)
    {
        listeners.add(listener);
    }

    public void disableNotifications()
    {
        notificationsEnabled = false;
    }

    public void enableNotifications()
    {
        notificationsEnabled = true;
    }

    /** True while the listeners are being told of a change. */
    public boolean isNotifying()
    {
        return notifying;
    }

    /** Called by a private after it took a new value: tells every listener, unless notifications are off. */
    public void privateChanged(NetlistPrivate changed)
    {
        if (!notificationsEnabled)
            return;
        boolean outer = notifying;
        notifying = true;
        try
        {
            for (ModelListener listener : new ArrayList<>(listeners))
                listener.modelUpdated(this);
        }
        finally
        {
            notifying = outer;
        }
    }
}
