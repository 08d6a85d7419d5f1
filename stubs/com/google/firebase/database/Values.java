/*
 * Converts between app values and the sorted-map tree the in-memory database keeps. toNode turns
 * maps, collections (under keys "0", "1", ...) and beans into TreeMaps ordered by KEY_ORDER, drops
 * null children and empty maps, and turns whole doubles into Long. toPlain rebuilds a List when
 * every key is a non-negative index and the largest is below twice the key count; for example,
 * keys 0, 1 and 3 give [a, b, null, c]. convert and toBean then map a node onto a requested type
 * by reflection.
 */
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Part of the firebase-database stand-in: turns values into tree nodes and back. A node is null,
 * a String, Long, Double, Boolean, or a non-empty map of child nodes in key order; lists are
 * stored under the keys "0", "1", ... and beans as maps of their properties.
 */
final class Values {

    /** Keys that are 32-bit integers first, by number; then the others, by text. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asIndex(a), y = asIndex(b);
        if (x != null && y != null)
            return x.compareTo(y);
        if (x != null || y != null)
            return x != null ? -1 : 1;
        return a.compareTo(b);
    };

    private Values() {
    }

    static String[] segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/"))
            if (!segment.isEmpty())
                segments.add(segment);
        return segments.toArray(new String[0]);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
    }

    private static Integer asIndex(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}"))
            return null;
        long value = Long.parseLong(key);
        return value == (int) value ? (int) value : null;
    }

    /** The node for a value; ServerValue.TIMESTAMP, wherever it is, becomes {@code now}. */
    static Object toNode(Object value, long now) {
        if (value == null || value instanceof String || value instanceof Boolean)
            return value;
        if (value instanceof Number) {
            Number number = (Number) value;
            if (!(value instanceof Double || value instanceof Float))
                return number.longValue();
            double d = number.doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 0x1p63 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Character || value instanceof Enum)
            return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        if (ServerValue.TIMESTAMP.equals(value))
            return now;
        Map<String, Object> entries = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
                entries.put(String.valueOf(entry.getKey()), entry.getValue());
        } else if (value instanceof Collection) {
            int index = 0;
            for (Object item : (Collection<?>) value)
                entries.put(String.valueOf(index++), item);
        } else {
            entries = properties(value);
        }
        SortedMap<String, Object> node = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> entry : entries.entrySet()) {
            Object child = toNode(entry.getValue(), now);
            if (child != null)
                node.put(entry.getKey(), child);
        }
        return node.isEmpty() ? null : node;
    }

    /** A bean's public getters (getX, isX) and public fields, by property name. */
    private static Map<String, Object> properties(Object bean) {
        // Every public non-static getter and field is read here, with no regard for @Exclude or
        // @PropertyName, which Firebase's own mapper honours; a getter overwrites a field with the
        // same property name because methods are read after fields.
        Map<String, Object> properties = new LinkedHashMap<>();
        try {
            for (Field field : bean.getClass().getFields())
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers()))
                    properties.put(field.getName(), field.get(bean));
            for (Method method : bean.getClass().getMethods()) {
                String name = method.getName();
                Class<?> returned = method.getReturnType();
                int prefix = name.startsWith("get") && returned != void.class ? 3
                        : name.startsWith("is") && (returned == boolean.class || returned == Boolean.class) ? 2 : 0;
                if (prefix == 0 || name.length() == prefix || method.getParameterCount() != 0
                        || Modifier.isStatic(method.getModifiers()) || name.equals("getClass"))
                    continue;
                properties.put(Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1), method.invoke(bean));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot read the properties of " + bean.getClass().getName(), e);
        }
        return properties;
    }

    /** The node as plain Java values: maps (in key order), lists, String, Long, Double, Boolean. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map))
            return node;
        Map<String, Object> children = children(node);
        int max = -1;
        for (String key : children.keySet()) {
            Integer index = asIndex(key);
            if (index == null || index < 0) {
                max = Integer.MAX_VALUE;
                break;
            }
            max = Math.max(max, index);
        }
        if (max < 2 * children.size()) {
            List<Object> list = new ArrayList<>(Collections.nCopies(max + 1, null));
            for (Map.Entry<String, Object> entry : children.entrySet())
                list.set(Integer.parseInt(entry.getKey()), toPlain(entry.getValue()));
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : children.entrySet())
            map.put(entry.getKey(), toPlain(entry.getValue()));
        return map;
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object node, Class<T> type) {
        return (T) convert(node, (Type) type);
    }

    private static Object convert(Object node, Type type) {
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        Type[] arguments = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : new Type[0];
        if (node == null)
            return null;
        if (raw == Object.class)
            return toPlain(node);
        if (node instanceof Number && (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) && raw != boolean.class) {
            Number number = (Number) node;
            if (raw == long.class || raw == Long.class) return number.longValue();
            if (raw == int.class || raw == Integer.class) return number.intValue();
            if (raw == double.class || raw == Double.class) return number.doubleValue();
            if (raw == float.class || raw == Float.class) return number.floatValue();
            if (raw == short.class || raw == Short.class) return number.shortValue();
            if (raw == byte.class || raw == Byte.class) return number.byteValue();
        }
        if (raw == boolean.class && node instanceof Boolean || raw.isInstance(node) && !(node instanceof Map))
            return node;
        if (raw.isEnum() && node instanceof String)
            return enumValue(raw, (String) node);
        Object plain = toPlain(node);
        if (Map.class.isAssignableFrom(raw) && node instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : children(node).entrySet())
                map.put(entry.getKey(), convert(entry.getValue(), arguments.length == 2 ? arguments[1] : Object.class));
            return map;
        }
        if (raw.isAssignableFrom(ArrayList.class) && plain instanceof List) {
            List<Object> list = new ArrayList<>(Collections.nCopies(((List<?>) plain).size(), null));
            for (Map.Entry<String, Object> entry : children(node).entrySet())
                list.set(Integer.parseInt(entry.getKey()), convert(entry.getValue(), arguments.length == 1 ? arguments[0] : Object.class));
            return list;
        }
        if (!(node instanceof Map) || raw.isInterface() || raw.isPrimitive() || raw.getName().startsWith("java."))
            throw new IllegalArgumentException("Cannot convert a " + plain.getClass().getSimpleName() + " to " + raw.getName());
        return toBean(children(node), raw);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, String name) {
        return Enum.valueOf((Class) type, name);
    }

    /** Made with the no-argument constructor; each key goes to its setter, or else to its field. */
    private static Object toBean(Map<String, Object> children, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<String, Object> entry : children.entrySet()) {
                String name = entry.getKey();
                String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                Method method = findSetter(type, setter);
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(bean, convert(entry.getValue(), method.getGenericParameterTypes()[0]));
                    continue;
                }
                // A key with neither a setter nor a writable field is dropped silently here,
                // whereas Firebase's own mapper logs a warning that no setter or field was found.
                Field field = findField(type, name);
                if (field != null) {
                    field.setAccessible(true);
                    field.set(bean, convert(entry.getValue(), field.getGenericType()));
                }
            }
            return bean;
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(type.getName() + " has no constructor without arguments", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot make a " + type.getName(), e);
        }
    }

    private static Method findSetter(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
            for (Method method : c.getDeclaredMethods())
                if (method.getName().equals(name) && method.getParameterCount() == 1 && !Modifier.isStatic(method.getModifiers()))
                    return method;
        return null;
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
            for (Field field : c.getDeclaredFields())
                if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()))
                    return field;
        return null;
    }
}
