/*
 * Reflection helpers: the dump overloads reach a Class from an instance or a class name and list
 * its canonical name and public methods, while the other methods look up members by name, make
 * them accessible, then call or read them.
 */
package com.dorsarix.storephone.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflecterHelper {

	public static String dump(Class<?> c) {
		if (c == null) {
			return "";
		}
		StringBuilder s = new StringBuilder();
		try {
			s.append(c.getCanonicalName());
			for (Method m : c.getMethods()) {
				Class<?>[] ps = m.getParameterTypes();
				// Entries follow one another with no newline, each opened by two spaces and a
				// dash.
				s.append("  - " + m.getReturnType() + ' ' + m.getName() + '(');
				for (int i = 0, size = ps.length; i != size; ++i) {
					s.append(ps[i].getName());
					if (i != size - 1) {
						s.append(", ");
					}
				}
				s.append(')');
			}
		} catch (Exception e) {}
		return s.toString();
	}

	public static String dump(Object o) {
		if (o == null) {
			return "";
		}
		Class<?> c =  o.getClass();
		return dump(c);
	}

	public static String dump(String c) {
		Class<?> clz = null;
		try {
			clz = Class.forName(c);
		} catch (ClassNotFoundException e) {}
		return dump(clz);
	}

	public static Object invokeStaticMethod(
			String c, String r, Class<?>[] ps, Object[] as) throws Throwable {
		Class<?> clz = Class.forName(c);
		Method md = clz.getDeclaredMethod(r, ps);
		md.setAccessible(true);
		return md.invoke(null, as);
	}

	public static Object invokeMethod(
			Object o, String r, Class<?>[] ps, Object[] as) throws Throwable {
		Class<?> clz = o.getClass();
		// Only methods declared on the object's own runtime class are found, not inherited ones.
		Method md = clz.getDeclaredMethod(r, ps);
		md.setAccessible(true);
		return md.invoke(o, as);
	}

	public static Object getStaticProperty(String c, String f)
			throws Throwable {
		Field field = getField(c, f);
		// A null receiver only works for a static field.
		Object value = field.get(null);
		return value;
	}

	public static Field getField(String c, String f) throws Throwable {
		Class<?> clz = Class.forName(c);
		Field field = clz.getDeclaredField(f);
		field.setAccessible(true);
		return field;
	}

}
