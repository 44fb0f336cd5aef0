// Stand-in for Minecraft's TagParser: reads the SNBT that Tag.toString() writes.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class TagParser {
    private final String s; private int i;
    private TagParser(String s) { this.s = s; }
    /**
     * Bad input throws IllegalArgumentException with the position and text here, where the game
     * throws CommandSyntaxException.
     */
    public static CompoundTag m_129359_(String snbt) {
        TagParser p = new TagParser(snbt);
        if (!(p.value() instanceof CompoundTag c)) throw p.error("Expected compound");
        p.skip(); if (p.i < snbt.length()) throw p.error("Trailing data"); return c;
    }
    private IllegalArgumentException error(String what) { return new IllegalArgumentException(what + " at " + i + ": " + s); }
    private void skip() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
    private char peek() { skip(); if (i >= s.length()) throw error("Unexpected end"); return s.charAt(i); }
    private void expect(char c) { if (peek() != c) throw error("Expected " + c); i++; }
    private String word() {
        skip(); char q = peek();
        if (q == '"' || q == '\'') {
            StringBuilder b = new StringBuilder(); i++;
            while (true) { if (i >= s.length()) throw error("Unclosed string"); char c = s.charAt(i++); if (c == q) return b.toString(); if (c == '\\') { if (i >= s.length()) throw error("Bad escape"); c = s.charAt(i++); } b.append(c); }
        }
        int start = i; while (i < s.length() && "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ._+-".indexOf(s.charAt(i)) >= 0) i++;
        if (start == i) throw error("Expected value"); return s.substring(start, i);
    }
    private Tag value() {
        char c = peek();
        if (c == '{') {
            i++; CompoundTag t = new CompoundTag();
            if (peek() == '}') { i++; return t; }
            do { String k = word(); expect(':'); t.m_128365_(k, value()); } while (next('}'));
            return t;
        }
        if (c == '[') {
            i++;
            // Only int arrays are read here; the game also reads [B; byte and [L; long arrays.
            if (s.startsWith("I;", i)) { i += 2; List<Integer> v = new ArrayList<>(); if (peek() != ']') do v.add(Integer.parseInt(word())); while (next(']')); else i++; return new IntArrayTag(v.stream().mapToInt(Integer::intValue).toArray()); }
            ListTag l = new ListTag(); if (peek() == ']') { i++; return l; }
            do { Tag t = value(); if (!l.isEmpty() && l.get(0).getId() != t.getId()) throw error("Mixed list"); l.add(t); } while (next(']'));
            return l;
        }
        boolean quoted = c == '"' || c == '\''; String w = word();
        return quoted ? new StringTag(w) : number(w);
    }
    private boolean next(char close) { char c = peek(); i++; if (c == ',') return true; if (c == close) return false; i--; throw error("Expected , or " + close); }
    private Tag number(String w) {
        if (w.equals("true") || w.equals("false")) return new NumericTag(1, (byte) (w.equals("true") ? 1 : 0));
        try {
            char last = Character.toLowerCase(w.charAt(w.length() - 1)); String n = w.substring(0, w.length() - 1);
            if (w.matches("[-+]?\\d+[bBsSlL]")) return last == 'b' ? new NumericTag(1, Byte.parseByte(n)) : last == 's' ? new NumericTag(2, Short.parseShort(n)) : new NumericTag(4, Long.parseLong(n));
            if (w.matches("[-+]?\\d+")) return new NumericTag(3, Integer.parseInt(w));
            if (w.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?[fFdD]?")) return last == 'f' ? new NumericTag(5, Float.parseFloat(n)) : new NumericTag(6, Double.parseDouble(last == 'd' ? n : w));
        } catch (NumberFormatException e) { throw error("Number out of range"); }
        return new StringTag(w);
    }
}
