/*
 * A View that adds no drawing or measuring of its own and only carries data about one note
 * position. That data is a bar and beat number, sequence and plain positions, a color string, a
 * drum code, an end Y value, and for each of two hands a note string, a note length and a list of
 * positions. Getters and setters read and write the public fields directly with no checks. Int
 * fields start at 0 and the strings and lists start as null until set.
 */
package com.jalsanix.idrum.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class ViewSyntaxia extends View{
    public int endY,beatNo,sequencePosition,position, barNo,hand1NoteLength,hand2NoteLength,drumCode;
    public ArrayList<Integer> hand1Positions,hand2Positions;
    public String hand_1_Notes,hand_2_Notes,color;
    /**
     * Used when creating the view from code; the two-argument constructor below is the one the
     * layout inflater calls for XML.
     */
    public ViewSyntaxia(Context ctx){
        super(ctx);
    }
    public ViewSyntaxia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getBarNo() {
        return barNo;
    }

    public int getBeatNo() {
        return beatNo;
    }

    /**
     * The color is kept as the raw string it was given, with no parsing.
     */
    public String getColor() {
        return color;
    }

    public int getDrumCode() {
        return drumCode;
    }

    public int getEndY() {
        return endY;
    }

    public int getHand_1_NoteLength() {
        return hand1NoteLength;
    }

    public String getHand_1_Notes() {
        return hand_1_Notes;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every later caller.
     */
    public ArrayList<Integer> getHand_1_Positions() {
        return hand1Positions;
    }

    public int getHand_2_NoteLength() {
        return hand2NoteLength;
    }

    public String getHand_2_Notes() {
        return hand_2_Notes;
    }

    public ArrayList<Integer> getHand_2_Positions() {
        return hand2Positions;
    }

    public int getPosition() {
        return position;
    }

    public int getSequencePosition() {
        return sequencePosition;
    }

    public void setBarNo(int barNo) {
        this.barNo = barNo;
    }

    public void setBeatNo(int beatNo) {
        this.beatNo = beatNo;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDrumCode(int drumCode) {
        this.drumCode = drumCode;
    }

    public void setEndY(int endY) {
        this.endY = endY;
    }

    public void setHand_1_NoteLength(int hand_1_NoteLength) {
        this.hand1NoteLength = hand_1_NoteLength;
    }

    public void setHand_1_Notes(String hand_1_Notes) {
        this.hand_1_Notes = hand_1_Notes;
    }

    /**
     * Stores the caller's list reference, so later edits the caller makes to that list show up
     * through the getter.
     */
    public void setHand_1_Positions(ArrayList<Integer> hand_1_Positions) {
        this.hand1Positions = hand_1_Positions;
    }

    public void setHand_2_NoteLength(int hand_2_NoteLength) {
        this.hand2NoteLength = hand_2_NoteLength;
    }

    public void setHand_2_Notes(String hand_2_Notes) {
        this.hand_2_Notes = hand_2_Notes;
    }

    public void setHand_2_Positions(ArrayList<Integer> hand_2_Positions) {
        this.hand2Positions = hand_2_Positions;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSequencePosition(int sequencePosition) {
        this.sequencePosition = sequencePosition;
    }
}
