/*
 * Stand-in for the wizard/flow host: a node of the host's user-data tree (the wizard data and
 * the system description), reached by "/"-separated paths of child names.
 */
package altera.ipbu.flowbase.flowmanager;

public interface UserDataInterface
{
    /** The descendant at the path, or null when a step of it is absent. */
    UserDataInterface get_child_by_path(String path);
    /** The descendant at the path, with every missing section on the way created. */
    UserDataInterface get_section_by_path(String path);
    String get_data();
    /** Sets the data of the child with that name, adding the child when it is absent. */
    void add_child_data(String name, String data);
    void delete_child(UserDataInterface child);
}
