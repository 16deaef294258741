/*
 * Swing file chooser filter that always shows folders and shows a file only when its name ends
 * with one of the given suffixes; getDescription supplies the chooser's label for it.
 */
package modelView;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * 拡張子で絞り込むファイルフィルタ
 */
public class FileFilterEx extends FileFilter {
	private String[] extensions;
	private String description;

	public FileFilterEx(String[] extensions, String description) {
		this.extensions = extensions;
		this.description = description;
	}

	// フォルダと、いずれかの拡張子で終わるファイルを表示する
	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		for (String ext : extensions) {
			// String.endsWith is case-sensitive, so a ".pdf" filter rejects "A.PDF".
			if (f.getName().endsWith(ext)) {
				return true;
			}
		}
		return false;
	}

	public String getDescription() {
		return description;
	}
}
