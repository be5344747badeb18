package daocore;

import org.greenrobot.greendao.Property;

/** greenDAO's Property under the name the DAOs use. */
public class EntityProperty extends Property {
    public EntityProperty(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }
}
