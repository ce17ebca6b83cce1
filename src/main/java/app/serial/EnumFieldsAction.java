/*
 * Gathers the enum constant fields that a class declares, switches off their access checks in one
 * batch, and returns them as a Field array from run.
 */
package app.serial;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedAction;
import java.util.ArrayList;

/**
 * A {@link java.security.PrivilegedAction} that returns the enum constant fields declared by {@link #enumType},
 * made accessible.
 */
public final class EnumFieldsAction implements PrivilegedAction {
  public final Class enumType;

  public EnumFieldsAction(Class enumType) {
    this.enumType = enumType;
  }

  @Override
  public final Object run() {
    var fields = enumType.getDeclaredFields();
    var list = new ArrayList(fields.length);

    // Other declared fields are skipped, so the result holds exactly one entry per enum constant.
    for (var field : fields) {
      if (field.isEnumConstant()) {
        list.add(field);
      }
    }

    var fieldArray = (Field[]) list.toArray(new Field[0]);

    AccessibleObject.setAccessible(fieldArray, true);

    return fieldArray;
  }
}
