/*
 * Stores inflected forms as an ordered list of string rows and finds a row by forms type through
 * the position the subclass gives that type in rows(). Rows are filled by appending in order or by
 * index with null padding. getForms, isForms and set then read them. The rows() array and the
 * stored row order must agree, or lookups return the wrong row.
 */
package de.lorlevo.app.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * The inflected forms of a word as rows of cells. The subclass fixes which {@link FormsType} each
 * row holds ({@link #rows()}); rows arrive in that order from the database and from the server. A
 * missing row is null, so later rows keep their position.
 */
public abstract class Forms {
	/** 2 when read from the database, 3 when loaded from the internet. */
	public Integer source;
	private long time;
	private List<String[]> forms = new ArrayList<>();

	/** The forms type of each row, by row index. */
	abstract FormsType[] rows();

	/** Null for forms of no word type. */
	public abstract WordType getType();

	public void setSource(int source) {
		this.source = source;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	/** Appends a row; null is kept as an empty row. */
	public void addForms(String[] row) {
		forms.add(row);
	}

	/** Sets the row at the index, adding empty rows before it as needed. */
	public void setForms(int row, String[] cells) {
		while (forms.size() <= row) {
			forms.add(null);
		}
		forms.set(row, cells);
	}

	/** The row of that type, or null when this kind of forms has no such row or it is missing. */
	public String[] getForms(FormsType type) {
		FormsType[] rows = rows();
		// Stops at the shorter of rows() and the stored rows, so a type past the last stored row
		// gives null; for example, NounForms PLURAL at index 4 gives null when only three rows are
		// stored.
		for (int i = 0; i < rows.length && i < forms.size(); i++) {
			if (rows[i] == type) return forms.get(i);
		}
		return null;
	}

	/** True when some row has a cell. */
	public boolean isForms() {
		for (String[] row : forms) {
			if (hasCell(row)) return true;
		}
		return false;
	}

	/** True when the row of that type has a cell. */
	public boolean isForms(FormsType type) {
		return hasCell(getForms(type));
	}

	/**
	 * A row of only null cells counts as empty, but an empty string counts as a cell.
	 */
	private static boolean hasCell(String[] row) {
		if (row == null) return false;
		for (String cell : row) {
			if (cell != null) return true;
		}
		return false;
	}

	/** Copies source, time and the rows of the other forms. */
	public void set(Forms other) {
		this.source = other.source;
		this.time = other.time;
		this.forms = new ArrayList<>(other.forms.size());
		for (String[] row : other.forms) {
			// Each row array is cloned, so later cell changes in one Forms don't reach the other.
			this.forms.add(row == null ? null : row.clone());
		}
	}
}
