/*
 * Stand-in for the wizard/flow host: the in-memory user-data tree. A node with data is a value;
 * a node without is a section. toString writes the tree in a plain "name = "data";" and
 * "name { ... }" form, which the host saves into the project directory.
 */
package altera.ipbu.flowbase.flowmanager;

import altera.ipbu.flowbase.StaticValues;

import java.util.ArrayList;
import java.util.List;

public class UserData implements UserDataInterface
{
    private final String name;
    private String data;
    private final List<UserData> children = new ArrayList<>();

    public UserData(String name)
    {
        this.name = name;
    }

    public UserDataInterface get_child_by_path(String path)
    {
        return find(path, false);
    }

    public UserDataInterface get_section_by_path(String path)
    {
        return find(path, true);
    }

    private UserData find(String path, boolean create)
    {
        UserData node = this;
        for (String step : path.split("/"))
        {
            UserData next = null;
            for (UserData child : node.children)
                if (child.name.equals(step))
                    next = child;
            if (next == null && create)
            {
                next = new UserData(step);
                node.children.add(next);
            }
            if (next == null)
                return null;
            node = next;
        }
        return node;
    }

    public String get_data()
    {
        return data;
    }

    public void add_child_data(String childName, String childData)
    {
        find(childName, true).data = childData;
    }

    public void delete_child(UserDataInterface child)
    {
        children.remove(child);
    }

    public String toString()
    {
        StringBuilder out = new StringBuilder();
        for (UserData child : children)
            child.write(out, "");
        return out.toString();
    }

    private void write(StringBuilder out, String indent)
    {
        if (data != null)
        {
            out.append(indent).append(name).append(" = \"").append(data).append("\";").append(StaticValues.NL);
            return;
        }
        out.append(indent).append(name).append(StaticValues.NL).append(indent).append("{").append(StaticValues.NL);
        for (UserData child : children)
            child.write(out, indent + "   ");
        out.append(indent).append("}").append(StaticValues.NL);
    }
}
