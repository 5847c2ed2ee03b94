-- Prepopulated database asset db/syntaxia_idrum (Room schema version 3).
-- Build: sqlite3 target/assets/db/syntaxia_idrum < src/main/db/syntaxia_idrum.sql
-- Build into a file that does not exist yet (delete it first): the INSERTs are not re-runnable.
-- Plain SQL, made-up sample data.

BEGIN TRANSACTION;

-- ---------------------------------------------------------------------------
-- Schema: copied verbatim from ProjectDatabaseSchemaDelegate.a()
-- (jalsanix/idrum/db/schema); keep the two identical.
-- The FTS sync triggers come before the song rows, so inserting songs fills songsFts
-- (docid = song.id).
-- ---------------------------------------------------------------------------
CREATE TABLE IF NOT EXISTS `song` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `t` TEXT, `leaderboard_l` TEXT, `leaderboard_p` TEXT, `coin_cost` INTEGER NOT NULL, `base_easy_score` INTEGER NOT NULL, `preloaded` INTEGER NOT NULL, `f` TEXT, `g` INTEGER NOT NULL, `genres` TEXT, `album` INTEGER NOT NULL, `s` INTEGER NOT NULL, `artist` INTEGER NOT NULL, `fav` INTEGER NOT NULL, `u` TEXT, `icon` TEXT, `l` TEXT, `score_l` INTEGER NOT NULL, `score_l_easy` INTEGER NOT NULL, `score_l_medium` INTEGER NOT NULL, `score_l_hard` INTEGER NOT NULL, `score_p` INTEGER NOT NULL, `score_p_easy` INTEGER NOT NULL, `score_p_medium` INTEGER NOT NULL, `score_p_hard` INTEGER NOT NULL, `score_p_infinity` INTEGER NOT NULL, `perf_accuracy` INTEGER NOT NULL, `perf_speed` INTEGER NOT NULL, `perf_other` INTEGER NOT NULL);
CREATE VIRTUAL TABLE IF NOT EXISTS `songsFts` USING FTS4(`t` TEXT, content=`song`);
CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_BEFORE_UPDATE BEFORE UPDATE ON `song` BEGIN DELETE FROM `songsFts` WHERE `docid`=OLD.`rowid`; END;
CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_BEFORE_DELETE BEFORE DELETE ON `song` BEGIN DELETE FROM `songsFts` WHERE `docid`=OLD.`rowid`; END;
CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_AFTER_UPDATE AFTER UPDATE ON `song` BEGIN INSERT INTO `songsFts`(`docid`, `t`) VALUES (NEW.`rowid`, NEW.`t`); END;
CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_AFTER_INSERT AFTER INSERT ON `song` BEGIN INSERT INTO `songsFts`(`docid`, `t`) VALUES (NEW.`rowid`, NEW.`t`); END;
CREATE TABLE IF NOT EXISTS `sheetmusic` (`s` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `hand_1_Sound` TEXT, `hand_1_Length` INTEGER NOT NULL, `hand_2_Sound` TEXT, `hand_2_Length` INTEGER NOT NULL, `unitBeatDuration` INTEGER NOT NULL, `chord` TEXT, `chordLength` INTEGER NOT NULL, `bar_no` INTEGER NOT NULL, `play_speed` INTEGER NOT NULL, PRIMARY KEY(`s`, `seq`));
CREATE TABLE IF NOT EXISTS `artist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `s` INTEGER NOT NULL, `t` TEXT, `aka` TEXT, `u` TEXT, `icon` TEXT, `o` INTEGER NOT NULL);
CREATE TABLE IF NOT EXISTS `genre` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `s` INTEGER NOT NULL, `t` TEXT, `o` INTEGER NOT NULL);
CREATE TABLE IF NOT EXISTS `songgenres` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `s` INTEGER NOT NULL, `g` INTEGER NOT NULL, `o` INTEGER NOT NULL);
CREATE TABLE IF NOT EXISTS `playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `s` INTEGER NOT NULL, `t` TEXT, `d` INTEGER, `o` INTEGER NOT NULL);
CREATE UNIQUE INDEX IF NOT EXISTS `index_playlist_s` ON `playlist` (`s`);
CREATE TABLE IF NOT EXISTS `album` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `s` INTEGER NOT NULL, `t` TEXT, `u` TEXT, `icon` TEXT, `o` INTEGER NOT NULL);
CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ggamesid` INTEGER NOT NULL, `overall_score` INTEGER NOT NULL, `coins` INTEGER NOT NULL, `u` TEXT, `n` TEXT, `url` TEXT, `icon` TEXT, `lastsync_ver` INTEGER NOT NULL);
CREATE TABLE IF NOT EXISTS `coinhistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` INTEGER NOT NULL, `reason` TEXT, `d` INTEGER);
CREATE TABLE IF NOT EXISTS `instrument` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `midiInstrumentCode` INTEGER NOT NULL, `shortName` TEXT, `name` TEXT, `desc` TEXT, `status` INTEGER NOT NULL, `d` INTEGER, `o` INTEGER NOT NULL);
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '63d0738f68fecf7813ffcfc63aac2e8e');

-- ---------------------------------------------------------------------------
-- Data
-- ---------------------------------------------------------------------------

-- user: the single local player (GradeManager loads id 1). coins = toolbar coins.
INSERT INTO `user` (`id`, `ggamesid`, `overall_score`, `coins`, `u`, `n`, `url`, `icon`, `lastsync_ver`) VALUES (1, 0, 1250, 500, NULL, 'Player', NULL, NULL, 1);

-- artist
INSERT INTO `artist` (`id`, `s`, `t`, `aka`, `u`, `icon`, `o`) VALUES (1, 1, 'Studio Band', NULL, NULL, NULL, 1);

-- genre: SongsActivity caches 'title_id' pairs joined by '|', so no '_' or '|' in the title.
-- Genre 1 is the fixed ALL SONGS tab's list (song.g), so it gets no tab of its own (s=0).
INSERT INTO `genre` (`id`, `s`, `t`, `o`) VALUES (1, 0, 'All Songs', 1);
INSERT INTO `genre` (`id`, `s`, `t`, `o`) VALUES (2, 1, 'Rock', 2);
INSERT INTO `genre` (`id`, `s`, `t`, `o`) VALUES (3, 1, 'Funk', 3);
INSERT INTO `genre` (`id`, `s`, `t`, `o`) VALUES (4, 1, 'Disco', 4);
INSERT INTO `genre` (`id`, `s`, `t`, `o`) VALUES (5, 1, 'Latin', 5);

-- songs: all visible (s=1), genre 1, preloaded, artist 1.
-- coin_cost: 0 = free, > 0 = price in coins, 777777 = unlocked by a rewarded video.
-- The title maps to the backing track sound/drums/<title lower-cased, spaces -> '_'>.mp3;
-- f holds that file name. l is the short info line shown with the row.
INSERT INTO `song` (`id`, `t`, `leaderboard_l`, `leaderboard_p`, `coin_cost`, `base_easy_score`, `preloaded`, `f`, `g`, `genres`, `album`, `s`, `artist`, `fav`, `u`, `icon`, `l`, `score_l`, `score_l_easy`, `score_l_medium`, `score_l_hard`, `score_p`, `score_p_easy`, `score_p_medium`, `score_p_hard`, `score_p_infinity`, `perf_accuracy`, `perf_speed`, `perf_other`) VALUES (1, 'Rock Beat', 'lb_rock_beat_learn', 'lb_rock_beat_play', 0, 5, 1, 'rock_beat.mp3', 1, '1', 0, 1, 1, 0, NULL, NULL, 'Rock, 120 BPM', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
INSERT INTO `song` (`id`, `t`, `leaderboard_l`, `leaderboard_p`, `coin_cost`, `base_easy_score`, `preloaded`, `f`, `g`, `genres`, `album`, `s`, `artist`, `fav`, `u`, `icon`, `l`, `score_l`, `score_l_easy`, `score_l_medium`, `score_l_hard`, `score_p`, `score_p_easy`, `score_p_medium`, `score_p_hard`, `score_p_infinity`, `perf_accuracy`, `perf_speed`, `perf_other`) VALUES (2, 'Funk Groove', 'lb_funk_groove_learn', 'lb_funk_groove_play', 100, 5, 1, 'funk_groove.mp3', 1, '1', 0, 1, 1, 0, NULL, NULL, 'Funk, 120 BPM', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
INSERT INTO `song` (`id`, `t`, `leaderboard_l`, `leaderboard_p`, `coin_cost`, `base_easy_score`, `preloaded`, `f`, `g`, `genres`, `album`, `s`, `artist`, `fav`, `u`, `icon`, `l`, `score_l`, `score_l_easy`, `score_l_medium`, `score_l_hard`, `score_p`, `score_p_easy`, `score_p_medium`, `score_p_hard`, `score_p_infinity`, `perf_accuracy`, `perf_speed`, `perf_other`) VALUES (3, 'Disco Night', 'lb_disco_night_learn', 'lb_disco_night_play', 777777, 5, 1, 'disco_night.mp3', 1, '1', 0, 1, 1, 0, NULL, NULL, 'Disco, 150 BPM', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
INSERT INTO `song` (`id`, `t`, `leaderboard_l`, `leaderboard_p`, `coin_cost`, `base_easy_score`, `preloaded`, `f`, `g`, `genres`, `album`, `s`, `artist`, `fav`, `u`, `icon`, `l`, `score_l`, `score_l_easy`, `score_l_medium`, `score_l_hard`, `score_p`, `score_p_easy`, `score_p_medium`, `score_p_hard`, `score_p_infinity`, `perf_accuracy`, `perf_speed`, `perf_other`) VALUES (4, 'Latin Shuffle', 'lb_latin_shuffle_learn', 'lb_latin_shuffle_play', 1000, 5, 1, 'latin_shuffle.mp3', 1, '1', 0, 1, 1, 0, NULL, NULL, 'Latin, 120 BPM', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

-- songgenres: each song under its own genre's tab (read only by the per-genre song list).
INSERT INTO `songgenres` (`id`, `s`, `g`, `o`) VALUES (1, 1, 2, 1);
INSERT INTO `songgenres` (`id`, `s`, `g`, `o`) VALUES (2, 2, 3, 1);
INSERT INTO `songgenres` (`id`, `s`, `g`, `o`) VALUES (3, 3, 4, 1);
INSERT INTO `songgenres` (`id`, `s`, `g`, `o`) VALUES (4, 4, 5, 1);

-- sheetmusic: one chart per song, seq 1..N without gaps.
-- hand_1_Sound / hand_2_Sound: tokens joined by '|', each <name><octave> with a one-digit octave:
--   c d e f g a b, sharps c_sharp d_sharp f_sharp g_sharp a_sharp, flats d_flat e_flat g_flat a_flat b_flat;
--   'rest' is a rest. The first token of a chord places the note.
-- A note lasts hand_1_Length x unitBeatDuration ms.
-- chord: the pad colour the drum game compares with the pad hit:
--   blue = bass, grey = snare, red = high floor tom, orange = low/high tom, navy = pedal hi-hat,
--   pink = crash, purple = ride, green = chinese cymbal, white = splash (used for rests).
-- chordLength = hand_1_Length; bar_no counts bars of 4 units; play_speed = 100 (percent).
-- song 1: 10 notes, 12 units x 250 ms = 3000 ms
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (1, 1, 'c4', 1, 'c3', 1, 250, 'blue', 1, 1, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (1, 2, 'e4', 1, 'rest', 1, 250, 'grey', 1, 1, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (1, 3, 'g4', 1, 'rest', 1, 250, 'blue', 1, 1, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (1, 4, 'e4', 1, 'rest', 1, 250, 'grey', 1, 1, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (1, 5, 'c4|e4|g4', 2, 'c3', 2, 250, 'pink', 2, 2, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (1, 6, 'rest', 1, 'rest', 1, 250, 'white', 1, 2, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (1, 7, 'd4', 1, 'rest', 1, 250, 'navy', 1, 2, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (1, 8, 'f_sharp4', 1, 'rest', 1, 250, 'red', 1, 3, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (1, 9, 'e_flat4', 1, 'rest', 1, 250, 'orange', 1, 3, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (1, 10, 'c4', 2, 'c3', 2, 250, 'pink', 2, 3, 100);
-- song 2: 10 notes, 11 units x 250 ms = 2750 ms
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (2, 1, 'g3', 1, 'rest', 1, 250, 'blue', 1, 1, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (2, 2, 'a_sharp3', 1, 'rest', 1, 250, 'grey', 1, 1, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (2, 3, 'c4', 1, 'rest', 1, 250, 'blue', 1, 1, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (2, 4, 'rest', 1, 'rest', 1, 250, 'white', 1, 1, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (2, 5, 'd4', 1, 'rest', 1, 250, 'navy', 1, 2, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (2, 6, 'b_flat3', 1, 'rest', 1, 250, 'grey', 1, 2, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (2, 7, 'g3', 1, 'rest', 1, 250, 'blue', 1, 2, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (2, 8, 'f3', 1, 'rest', 1, 250, 'red', 1, 2, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (2, 9, 'g3', 2, 'rest', 2, 250, 'purple', 2, 3, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (2, 10, 'c4', 1, 'rest', 1, 250, 'green', 1, 3, 100);
-- song 3: 10 notes, 12 units x 200 ms = 2400 ms
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (3, 1, 'c4', 1, 'rest', 1, 200, 'blue', 1, 1, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (3, 2, 'c5', 1, 'rest', 1, 200, 'navy', 1, 1, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (3, 3, 'c4', 1, 'rest', 1, 200, 'blue', 1, 1, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (3, 4, 'c5', 1, 'rest', 1, 200, 'navy', 1, 1, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (3, 5, 'g_sharp4', 2, 'rest', 2, 200, 'grey', 2, 2, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (3, 6, 'rest', 1, 'rest', 1, 200, 'white', 1, 2, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (3, 7, 'a_flat4', 1, 'rest', 1, 200, 'purple', 1, 2, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (3, 8, 'c5', 1, 'rest', 1, 200, 'pink', 1, 3, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (3, 9, 'd_sharp4', 1, 'rest', 1, 200, 'orange', 1, 3, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (3, 10, 'c4', 2, 'rest', 2, 200, 'blue', 2, 3, 100);
-- song 4: 10 notes, 11 units x 250 ms = 2750 ms
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (4, 1, 'a3', 1, 'rest', 1, 250, 'orange', 1, 1, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (4, 2, 'c4', 1, 'rest', 1, 250, 'red', 1, 1, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (4, 3, 'e4', 1, 'rest', 1, 250, 'orange', 1, 1, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (4, 4, 'a3', 1, 'rest', 1, 250, 'blue', 1, 1, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (4, 5, 'rest', 1, 'rest', 1, 250, 'white', 1, 2, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (4, 6, 'g_sharp3', 1, 'rest', 1, 250, 'grey', 1, 2, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (4, 7, 'a3', 1, 'rest', 1, 250, 'blue', 1, 2, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (4, 8, 'd_flat4', 1, 'rest', 1, 250, 'green', 1, 2, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (4, 9, 'e4', 1, 'rest', 1, 250, 'purple', 1, 3, 100);
INSERT INTO `sheetmusic` (`s`, `seq`, `hand_1_Sound`, `hand_1_Length`, `hand_2_Sound`, `hand_2_Length`, `unitBeatDuration`, `chord`, `chordLength`, `bar_no`, `play_speed`) VALUES (4, 10, 'a3', 2, 'rest', 2, 250, 'pink', 2, 3, 100);

-- instruments (learn-mode sound). midiInstrumentCode = General MIDI program (0-based), also the
-- InstrumentAdapter icon key. status 1 = usable, 0 = locked; locked odd ids unlock by a rewarded
-- video, locked even ids by unlockInstrument. d = unlock time in ms (NULL = never unlocked by video;
-- an unlock older than 7 days is relocked when the list loads). o = display order.
INSERT INTO `instrument` (`id`, `midiInstrumentCode`, `shortName`, `name`, `desc`, `status`, `d`, `o`) VALUES (1, 0, 'piano', 'Grand Piano', 'Included', 1, NULL, 1);
INSERT INTO `instrument` (`id`, `midiInstrumentCode`, `shortName`, `name`, `desc`, `status`, `d`, `o`) VALUES (2, 1, 'bright', 'Bright Piano', 'Included', 1, NULL, 2);
INSERT INTO `instrument` (`id`, `midiInstrumentCode`, `shortName`, `name`, `desc`, `status`, `d`, `o`) VALUES (3, 2, 'epiano', 'Electric Piano', 'Included', 1, NULL, 3);
INSERT INTO `instrument` (`id`, `midiInstrumentCode`, `shortName`, `name`, `desc`, `status`, `d`, `o`) VALUES (4, 3, 'honky', 'Honky-tonk Piano', 'Tap to unlock', 0, NULL, 4);
INSERT INTO `instrument` (`id`, `midiInstrumentCode`, `shortName`, `name`, `desc`, `status`, `d`, `o`) VALUES (5, 19, 'organ', 'Church Organ', 'Included', 1, NULL, 5);
INSERT INTO `instrument` (`id`, `midiInstrumentCode`, `shortName`, `name`, `desc`, `status`, `d`, `o`) VALUES (6, 10, 'musicbox', 'Music Box', 'Tap to unlock', 0, NULL, 6);
INSERT INTO `instrument` (`id`, `midiInstrumentCode`, `shortName`, `name`, `desc`, `status`, `d`, `o`) VALUES (7, 13, 'xylo', 'Xylophone', 'Unlocked by video', 1, 1577836800000, 7);
INSERT INTO `instrument` (`id`, `midiInstrumentCode`, `shortName`, `name`, `desc`, `status`, `d`, `o`) VALUES (8, 21, 'accordion', 'Accordion', 'Tap to unlock', 0, NULL, 8);
INSERT INTO `instrument` (`id`, `midiInstrumentCode`, `shortName`, `name`, `desc`, `status`, `d`, `o`) VALUES (9, 40, 'violin', 'Violin', 'Watch a video to unlock', 0, NULL, 9);
INSERT INTO `instrument` (`id`, `midiInstrumentCode`, `shortName`, `name`, `desc`, `status`, `d`, `o`) VALUES (10, 42, 'cello', 'Cello', 'Tap to unlock', 0, NULL, 10);
INSERT INTO `instrument` (`id`, `midiInstrumentCode`, `shortName`, `name`, `desc`, `status`, `d`, `o`) VALUES (11, 54, 'synth', 'Synth Voice', 'Watch a video to unlock', 0, NULL, 11);

COMMIT;

-- Room's prepackaged-database copy reads the schema version from the file header: it must be 3.
PRAGMA user_version = 3;
