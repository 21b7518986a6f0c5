// Stand-in for Luban (top.zibin.luban), which no registry here serves: gives the output file's
// name for a source path.
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
