// Stand-in for the Borland class com.borland.dx.sql.dataset.QueryDataSet, written for this project from its callers.
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.SortDescriptor;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The rows of one SQL query, held in memory with a cursor. Setters change the current row at
 * once; saveChanges() writes inserted, changed and deleted rows back to the table after FROM.
 * SQL NULL reads as "", 0, ZERO or false.
 */
public class QueryDataSet extends com.borland.dx.dataset.DataSet {
    /** Told about every change, for the table that shows the dataset. */
    public interface Listener { void dataSetChanged(int kind, int row); }
    public static final int STRUCTURE = 0, DATA = 1, UPDATED = 2, INSERTED = 3, DELETED = 4, CURSOR = 5;

    /** Value of a column of a saved inserted row that the database filled in (default). */
    private static final Object UNKNOWN = new Object();
    private static long lastId;

    private static class Row {
        Object[] v, orig;   // orig is null until the row is in the database
        boolean[] dirty;
        final long id = ++lastId;
        Row(int n) { v = new Object[n]; dirty = new boolean[n]; }
    }

    private QueryDescriptor qd;
    private final List<Column> cols = new ArrayList<>();
    private final Map<String, Integer> names = new HashMap<>();
    private final List<Row> rows = new ArrayList<>();
    private final List<Row> deleted = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private int pos;            // -1 before the first row, rows.size() after the last
    private boolean open;
    private SortDescriptor sort;
    private String table;       // target of saveChanges, and the primary key columns in it
    private int[] key;

    public void addListener(Listener l) { listeners.add(l); }
    public void removeListener(Listener l) { listeners.remove(l); }
    private void fire(int kind, int row) { for (Listener l : listeners) l.dataSetChanged(kind, row); }

    // ---- query ----

    public void setQuery(QueryDescriptor qd) {
        close();
        this.qd = qd;
        table = null;
    }

    public QueryDescriptor getQuery() { return qd; }

    public boolean isOpen() { return open; }

    public void open() {
        if (open) return;
        cols.clear();
        names.clear();
        rows.clear();
        deleted.clear();
        // With no query it opens empty, as a StorageDataSet without a provider does.
        if (qd != null) try (PreparedStatement ps = qd.getDatabase().getJdbcConnection().prepareStatement(qd.getQueryString())) {
            if (qd.getParameterRow() != null) {
                List<Object> p = qd.getParameterRow().getValues();
                for (int i = 0; i < p.size(); i++) ps.setObject(i + 1, p.get(i));
            }
            if (ps.execute()) try (ResultSet rs = ps.getResultSet()) {
                ResultSetMetaData md = rs.getMetaData();
                int n = md.getColumnCount();
                for (int i = 1; i <= n; i++) {
                    cols.add(new Column(md.getColumnLabel(i), md.getColumnName(i), md.getTableName(i), md.getColumnType(i)));
                    names.putIfAbsent(md.getColumnLabel(i).toLowerCase(), i - 1);
                }
                while (rs.next()) {
                    Row r = new Row(n);
                    for (int i = 0; i < n; i++) r.v[i] = read(rs, i);
                    r.orig = r.v.clone();
                    rows.add(r);
                }
            }
        } catch (SQLException e) {
            throw new DataSetException(e);
        }
        open = true;
        pos = 0;
        sortRows();
        fire(STRUCTURE, -1);
    }

    /** Drops the rows; pending changes are not saved. */
    public void close() {
        open = false;
        rows.clear();
        deleted.clear();
        pos = 0;
        fire(DATA, -1);
    }

    public void refresh() {
        close();
        open();
    }

    public void executeQuery() { refresh(); }

    /**
     * Empty body in this stub, so the row-id flag is ignored and saveChanges finds rows by the
     * table's primary key or by all loaded values; in DataExpress, columns marked this way are the
     * ones used to find rows when changes are saved.
     */
    public void setRowId(String column, boolean b) { }
    /**
     * Empty body in this stub, so the column metadata is always read from the result set as it
     * comes; in DataExpress this setting chooses which metadata the query fetches and updates.
     */
    public void setMetaDataUpdate(int i) { }

    // ---- columns ----

    public int getColumnCount() { return cols.size(); }
    public Column getColumn(int i) { return cols.get(i); }
    public Column getColumn(String name) { return cols.get(col(name)); }

    private int col(String name) {
        Integer i = names.get(name.toLowerCase());
        if (i == null) throw new DataSetException("column " + name + " not found");
        return i;
    }

    /** 'S' text, 'N' BigDecimal, 'I' Integer, 'L' Long, 'F' Float, 'D' Double, 'B' Boolean, 'd' date, 't' time, 'T' timestamp, 'O' other. */
    private char kind(int i) {
        switch (cols.get(i).getSqlType()) {
            case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.NCHAR: case Types.NVARCHAR:
            case Types.LONGNVARCHAR: case Types.CLOB: return 'S';
            case Types.DECIMAL: case Types.NUMERIC: return 'N';
            case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: return 'I';
            case Types.BIGINT: return 'L';
            case Types.REAL: return 'F';
            case Types.FLOAT: case Types.DOUBLE: return 'D';
            case Types.BIT: case Types.BOOLEAN: return 'B';
            case Types.DATE: return 'd';
            case Types.TIME: return 't';
            case Types.TIMESTAMP: return 'T';
            default: return 'O';
        }
    }

    private Object read(ResultSet rs, int i) throws SQLException {
        int c = i + 1;
        Object x;
        switch (kind(i)) {
            case 'S': return rs.getString(c);
            case 'N': return rs.getBigDecimal(c);
            case 'I': x = rs.getInt(c); break;
            case 'L': x = rs.getLong(c); break;
            case 'F': x = rs.getFloat(c); break;
            case 'D': x = rs.getDouble(c); break;
            case 'B': x = rs.getBoolean(c); break;
            case 'd': return rs.getDate(c);
            case 't': return rs.getTime(c);
            case 'T': return rs.getTimestamp(c);
            default: return rs.getObject(c);
        }
        return rs.wasNull() ? null : x;
    }

    private static BigDecimal num(Object x) {
        if (x == null) return BigDecimal.ZERO;
        if (x instanceof BigDecimal) return (BigDecimal) x;
        if (x instanceof Double || x instanceof Float) return new BigDecimal(x.toString());
        if (x instanceof Number) return BigDecimal.valueOf(((Number) x).longValue());
        if (x instanceof Boolean) return (Boolean) x ? BigDecimal.ONE : BigDecimal.ZERO;
        String s = x.toString().trim();
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    /** x as the Java type of column i. */
    private Object conv(Object x, int i) {
        if (x == null) return null;
        switch (kind(i)) {
            case 'S': return x instanceof BigDecimal ? ((BigDecimal) x).toPlainString() : x.toString();
            case 'N': BigDecimal b = num(x); return b.scale() < 0 ? b.setScale(0) : b;
            case 'I': return num(x).intValue();
            case 'L': return num(x).longValue();
            case 'F': return num(x).floatValue();
            case 'D': return num(x).doubleValue();
            case 'B': return bool(x);
            case 'd': return x instanceof java.util.Date ? new java.sql.Date(((java.util.Date) x).getTime()) : java.sql.Date.valueOf(x.toString().trim());
            case 't': return x instanceof java.util.Date ? new Time(((java.util.Date) x).getTime()) : Time.valueOf(x.toString().trim());
            case 'T': return x instanceof java.util.Date ? new Timestamp(((java.util.Date) x).getTime()) : Timestamp.valueOf(x.toString().trim());
            default: return x;
        }
    }

    private static boolean bool(Object x) {
        if (x instanceof Boolean) return (Boolean) x;
        if (x instanceof Number) return ((Number) x).intValue() != 0;
        String s = x == null ? "" : x.toString().trim();
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    // ---- values ----

    /** The value at a row and column, as held (null for SQL NULL). */
    public Object getValueAt(int row, int column) { return rows.get(row).v[column]; }

    public void setValueAt(int row, int column, Object x) {
        Row r = rows.get(row);
        r.v[column] = conv(x, column);
        r.dirty[column] = true;
        fire(UPDATED, row);
    }

    private Object get(int i) { return rows.isEmpty() ? null : rows.get(row()).v[i]; }
    private Object get(String name) { return get(col(name)); }

    private void set(String name, Object x) {
        int i = col(name);
        if (rows.isEmpty()) throw new DataSetException("no current row");
        setValueAt(row(), i, x);
    }

    private static String str(Object x) {
        if (x == null) return "";
        if (x instanceof Double || x instanceof Float || x instanceof BigDecimal) return num(x).toPlainString();
        return x.toString();
    }

    public boolean isNull(String name) { return get(name) == null; }
    public boolean isNull(int i) { return get(i) == null; }
    public String getString(String name) { return str(get(name)); }
    public String getString(int i) { return str(get(i)); }
    public int getInt(String name) { return num(get(name)).intValue(); }
    public int getInt(int i) { return num(get(i)).intValue(); }
    public long getLong(String name) { return num(get(name)).longValue(); }
    public float getFloat(String name) { return num(get(name)).floatValue(); }
    public double getDouble(String name) { return num(get(name)).doubleValue(); }
    public Object getValue(String name) { return get(name); }
    public BigDecimal getBigDecimal(String name) { return num(get(name)); }
    public BigDecimal getBigDecimal(int i) { return num(get(i)); }
    public boolean getBoolean(String name) { return bool(get(name)); }

    public java.sql.Date getDate(String name) {
        Object x = get(name);
        return x == null ? null : x instanceof java.util.Date ? new java.sql.Date(((java.util.Date) x).getTime()) : java.sql.Date.valueOf(x.toString().trim());
    }

    public Time getTime(String name) {
        Object x = get(name);
        return x == null ? null : x instanceof java.util.Date ? new Time(((java.util.Date) x).getTime()) : Time.valueOf(x.toString().trim());
    }

    public void setString(String name, String x) { set(name, x); }
    public void setInt(String name, int x) { set(name, x); }
    public void setFloat(String name, float x) { set(name, x); }
    public void setBigDecimal(String name, BigDecimal x) { set(name, x); }
    public void setBoolean(String name, boolean x) { set(name, x); }

    // ---- cursor ----

    public int rowCount() { return rows.size(); }
    public int getRowCount() { return rows.size(); }

    /** The current row; after running off either end, the row at that end. */
    public int row() { return rows.isEmpty() ? 0 : Math.max(0, Math.min(pos, rows.size() - 1)); }
    public int getRow() { return row(); }

    public boolean inBounds() { return pos >= 0 && pos < rows.size(); }
    public boolean atLast() { return pos == rows.size() - 1; }

    /** A number for the current row that no other row has had; -1 when there is no current row. */
    public long internalRow() { return inBounds() ? rows.get(pos).id : -1; }
    public long getInternalRow() { return internalRow(); }

    /** Forgets the pending change of that row: a deleted row is no longer deleted by saveChanges. */
    public void resetPendingStatus(long internalRow, boolean resolved) { deleted.removeIf(r -> r.id == internalRow); }

    private boolean moveTo(int p) {
        pos = p;
        fire(CURSOR, row());
        return inBounds();
    }

    public boolean first() { return moveTo(0); }
    public boolean last() { return moveTo(Math.max(0, rows.size() - 1)); }
    public boolean goToRow(int r) { return moveTo(Math.max(0, Math.min(r, rows.size() - 1))); }

    public boolean next() {
        if (pos < rows.size() - 1) return moveTo(pos + 1);
        pos = rows.size();
        return false;
    }

    public boolean prior() {
        if (pos > 0) return moveTo(Math.min(pos, rows.size()) - 1);
        pos = -1;
        return false;
    }

    // ---- editing ----

    /** A new empty row before or after the current one; it becomes current. */
    public void insertRow(boolean before) {
        if (!open) throw new DataSetException("dataset not open");
        int i = rows.isEmpty() ? 0 : before ? row() : row() + 1;
        rows.add(i, new Row(cols.size()));
        pos = i;
        fire(INSERTED, i);
        fire(CURSOR, i);
    }

    /** Removes the current row; the cursor stays at its index, now the following row. */
    public void deleteRow() {
        if (rows.isEmpty()) return;
        int i = row();
        Row r = rows.remove(i);
        if (r.orig != null) deleted.add(r);
        pos = Math.max(0, Math.min(i, rows.size() - 1));
        fire(DELETED, i);
        fire(CURSOR, row());
    }

    /** Removes every row; a later saveChanges() deletes them from the table. */
    public void deleteAllRows() {
        for (Row r : rows) if (r.orig != null) deleted.add(r);
        rows.clear();
        pos = 0;
        fire(DATA, -1);
    }

    /** Removes every row from memory only; nothing is left to save. */
    public void empty() {
        rows.clear();
        deleted.clear();
        pos = 0;
        fire(DATA, -1);
    }

    /** Drops the current row if it was inserted and never given a value. */
    public void cancel() {
        if (!inBounds()) return;
        Row r = rows.get(pos);
        for (boolean d : r.dirty) if (d) return;
        if (r.orig == null) deleteRow();
    }

    // ---- sort ----

    public void setSort(SortDescriptor s) {
        sort = s;
        Row r = inBounds() ? rows.get(pos) : null;
        sortRows();
        if (r != null) pos = rows.indexOf(r);
        fire(DATA, -1);
        fire(CURSOR, row());
    }

    private void sortRows() {
        if (sort == null || cols.isEmpty()) return;
        String[] k = sort.getKeys();
        Comparator<Row> c = (a, b) -> 0;
        for (int j = 0; j < k.length; j++) {
            int i = col(k[j]);
            boolean numeric = "NILFDB".indexOf(kind(i)) >= 0;
            Comparator<Row> one = (a, b) -> {
                Object x = a.v[i], y = b.v[i];
                if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
                return numeric ? num(x).compareTo(num(y)) : str(x).compareTo(str(y));
            };
            c = c.thenComparing(sort.isDescending(j) ? one.reversed() : one);
        }
        rows.sort(c);
    }

    // ---- saving ----

    /** Writes deleted, changed and inserted rows to the query's table, one statement each. */
    public void saveChanges() {
        boolean any = !deleted.isEmpty();
        for (Row r : rows) if (r.orig == null || dirty(r)) any = true;
        if (!any) return;
        Connection c = qd.getDatabase().getJdbcConnection();
        try {
            if (table == null) findTable(c);
            for (Row r : deleted) {
                List<Object> p = new ArrayList<>();
                String w = where(r, p);
                run(c, "delete from " + table + w, p, null);
            }
            for (Row r : rows) {
                if (r.orig == null || !dirty(r)) continue;
                List<Object> p = new ArrayList<>();
                StringBuilder s = new StringBuilder();
                for (int i = 0; i < cols.size(); i++) if (r.dirty[i] && saved(i)) {
                    s.append(s.length() == 0 ? "" : ", ").append(q(i)).append(" = ?");
                    p.add(r.v[i]);
                }
                if (s.length() > 0) run(c, "update " + table + " set " + s + where(r, p), p, null);
            }
            for (Row r : rows) {
                if (r.orig != null) continue;
                List<Object> p = new ArrayList<>();
                StringBuilder s = new StringBuilder();
                for (int i = 0; i < cols.size(); i++) if (r.dirty[i] && saved(i)) {
                    s.append(s.length() == 0 ? "" : ", ").append(q(i));
                    p.add(r.v[i]);
                }
                run(c, "insert into " + table + " (" + s + ") values (" + "?, ".repeat(p.size()).replaceAll(", $", "") + ")", p, r);
            }
        } catch (SQLException e) {
            throw new DataSetException(e);
        }
        deleted.clear();
        for (Row r : rows) {
            if (r.orig == null) {
                r.orig = new Object[cols.size()];
                for (int i = 0; i < cols.size(); i++) r.orig[i] = r.dirty[i] || r.v[i] != null ? r.v[i] : UNKNOWN;
            } else if (dirty(r)) {
                r.orig = r.v.clone();
            }
            Arrays.fill(r.dirty, false);
        }
    }

    private static boolean dirty(Row r) {
        for (boolean d : r.dirty) if (d) return true;
        return false;
    }

    /** A column of the table itself (not computed) takes part in saving. */
    private boolean saved(int i) {
        String t = cols.get(i).getTableName();
        return t != null && !t.isEmpty();
    }

    private String q(int i) { return "`" + cols.get(i).getBaseName() + "`"; }

    private void findTable(Connection c) throws SQLException {
        Matcher m = Pattern.compile("(?is)\\bfrom\\s+([`\\w.]+)").matcher(qd.getQueryString());
        if (!m.find()) throw new DataSetException("no table to save to");
        table = m.group(1);
        String t = table.replace("`", ""), db = c.getCatalog();
        if (t.contains(".")) {
            db = t.substring(0, t.indexOf('.'));
            t = t.substring(t.indexOf('.') + 1);
        }
        List<Integer> k = new ArrayList<>();
        try (ResultSet rs = c.getMetaData().getPrimaryKeys(db, null, t)) {
            while (rs.next()) {
                int f = -1;
                for (int i = 0; i < cols.size(); i++)
                    if (saved(i) && cols.get(i).getBaseName().equalsIgnoreCase(rs.getString("COLUMN_NAME"))) f = i;
                if (f < 0) k.add(null);
                else k.add(f);
            }
        }
        key = k.isEmpty() || k.contains(null) ? null : k.stream().mapToInt(Integer::intValue).sorted().toArray();
    }

    /** Finds the row in the table by its primary key, else by all its loaded values. */
    private String where(Row r, List<Object> p) {
        boolean byKey = key != null;
        if (byKey) for (int i : key) if (r.orig[i] == null || r.orig[i] == UNKNOWN) byKey = false;
        StringBuilder w = new StringBuilder();
        for (int i = 0; i < cols.size(); i++) {
            boolean use = byKey ? Arrays.binarySearch(key, i) >= 0 : saved(i) && r.orig[i] != UNKNOWN;
            if (!use) continue;
            w.append(w.length() == 0 ? " where " : " and ").append(q(i));
            if (kind(i) == 'F' && r.orig[i] != null) {   // a FLOAT arrives with 6 digits only
                w.append(" - ? between -abs(?) * 1e-6 and abs(?) * 1e-6");
                p.addAll(Arrays.asList(r.orig[i], r.orig[i], r.orig[i]));
            } else {
                w.append(" <=> ?");
                p.add(r.orig[i]);
            }
        }
        if (w.length() == 0) throw new DataSetException("row of " + table + " cannot be found");
        return w + " limit 1";
    }

    private void run(Connection c, String sql, List<Object> p, Row inserted) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            for (int i = 0; i < p.size(); i++) ps.setObject(i + 1, p.get(i));
            ps.executeUpdate();
            if (inserted != null && key != null && key.length == 1 && inserted.v[key[0]] == null)
                try (ResultSet g = ps.getGeneratedKeys()) {
                    if (g.next()) inserted.v[key[0]] = conv(g.getObject(1), key[0]);
                }
        }
    }
}
