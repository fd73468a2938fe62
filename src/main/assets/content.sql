CREATE TABLE category (id TEXT PRIMARY KEY, image TEXT);
CREATE TABLE en_category (id TEXT PRIMARY KEY, name TEXT, description TEXT);
CREATE TABLE position (id INTEGER PRIMARY KEY, id_category TEXT, image TEXT, strength INTEGER, complexity INTEGER, intimacy INTEGER, lock INTEGER, lock_group INTEGER, tried INTEGER DEFAULT 0, favorite INTEGER DEFAULT 0, todo INTEGER DEFAULT 0, note TEXT, tried_time INTEGER);
CREATE TABLE en_position (id INTEGER PRIMARY KEY, name TEXT, description TEXT, short_description TEXT);
CREATE TABLE am_ideas (id INTEGER PRIMARY KEY, id_challenge INTEGER, lock INTEGER, lock_group INTEGER, tried INTEGER DEFAULT 0, favorite INTEGER DEFAULT 0, todo INTEGER DEFAULT 0);
CREATE TABLE en_ideas (id INTEGER PRIMARY KEY, name TEXT, description TEXT);
INSERT INTO category VALUES ('1', 'drawable/cat_1'), ('2', 'drawable/cat_2'), ('3', 'drawable/cat_3'), ('4', 'drawable/cat_4');
INSERT INTO en_category VALUES ('1', 'Face to face', 'Close and tender'), ('2', 'Seated', 'Slow and relaxed'), ('3', 'Side by side', 'Lazy mornings'), ('4', 'Acrobatic', 'For the bold');
INSERT INTO position (id, id_category, image, strength, complexity, intimacy, lock, lock_group) VALUES
 (1, '1', 'drawable/pos_1', 1, 0, 3, 0, 1), (2, '1', 'drawable/pos_2', 2, 1, 2, 0, 1), (3, '1', 'drawable/pos_3', 1, 1, 3, 0, 1),
 (4, '2', 'drawable/pos_4', 0, 0, 2, 0, 2), (5, '2', 'drawable/pos_5', 2, 2, 3, 0, 2), (6, '2', 'drawable/pos_6', 1, 1, 1, 0, 2),
 (7, '3', 'drawable/pos_7', 0, 0, 3, 0, 3), (8, '3', 'drawable/pos_8', 1, 0, 2, 0, 3), (9, '3', 'drawable/pos_9', 2, 1, 2, 0, 3),
 (10, '4', 'drawable/pos_10', 3, 3, 1, 1, 0), (11, '4', 'drawable/pos_11', 3, 2, 2, 1, 0), (12, '4', 'drawable/pos_12', 2, 3, 1, 1, 0);
INSERT INTO en_position VALUES
 (1, 'Lotus', 'Sit facing each other, legs wrapped around, and breathe together.', 'Seated embrace'),
 (2, 'Bridge', 'One partner arches up while the other kneels close.', 'A gentle arch'),
 (3, 'Embrace', 'Lie face to face and hold each other close.', 'Simple and warm'),
 (4, 'Armchair', 'One partner sits in a chair, the other on their lap.', 'Comfortable lap sit'),
 (5, 'Rocking Horse', 'Sit cross-legged and rock slowly together.', 'Slow rocking'),
 (6, 'Throne', 'One partner sits on the edge of the bed, the other in front.', 'Edge of the bed'),
 (7, 'Spoon', 'Lie on your sides, one behind the other.', 'Lazy and cosy'),
 (8, 'Scissors', 'Lie side by side with legs crossed.', 'Crossed legs'),
 (9, 'Pretzel', 'Lie on your sides and twist your legs together.', 'A playful twist'),
 (10, 'Wheelbarrow', 'One partner holds the other up by the legs.', 'Strength needed'),
 (11, 'Swing', 'Lean back on the arms and swing slowly.', 'Balance and rhythm'),
 (12, 'Acrobat', 'A standing lift for the strong and steady.', 'Standing lift');
INSERT INTO am_ideas (id, id_challenge, lock, lock_group) VALUES (1, 1, 0, 4), (2, 1, 0, 4), (3, 2, 0, 5), (4, 2, 0, 5), (5, 3, 0, 6), (6, 3, 0, 6), (7, 4, 0, 7), (8, 4, 0, 7), (9, 5, 1, 0), (10, 5, 1, 0);
INSERT INTO en_ideas VALUES
 (1, 'Blindfold tasting', 'Feed each other small treats with eyes closed.'), (2, 'Love letters', 'Write each other a letter and read it aloud.'),
 (3, 'Rooftop dinner', 'Have dinner somewhere unexpected.'), (4, 'Costume night', 'Dress up as characters you both like.'),
 (5, 'Picnic at home', 'Spread a blanket on the living room floor.'), (6, 'Bath together', 'Candles, music and a warm bath.'),
 (7, 'Morning kiss', 'Start the day with a long kiss.'), (8, 'Five minute massage', 'Trade a short shoulder massage.'),
 (9, 'Slow dance', 'Put on your song and dance in the kitchen.'), (10, 'Candle dinner', 'A quiet dinner by candlelight.');
CREATE TABLE de_category AS SELECT * FROM en_category;
CREATE TABLE de_position AS SELECT * FROM en_position;
CREATE TABLE de_ideas AS SELECT * FROM en_ideas;
CREATE TABLE es_category AS SELECT * FROM en_category;
CREATE TABLE es_position AS SELECT * FROM en_position;
CREATE TABLE es_ideas AS SELECT * FROM en_ideas;
CREATE TABLE fr_category AS SELECT * FROM en_category;
CREATE TABLE fr_position AS SELECT * FROM en_position;
CREATE TABLE fr_ideas AS SELECT * FROM en_ideas;
CREATE TABLE it_category AS SELECT * FROM en_category;
CREATE TABLE it_position AS SELECT * FROM en_position;
CREATE TABLE it_ideas AS SELECT * FROM en_ideas;
CREATE TABLE ja_category AS SELECT * FROM en_category;
CREATE TABLE ja_position AS SELECT * FROM en_position;
CREATE TABLE ja_ideas AS SELECT * FROM en_ideas;
CREATE TABLE ko_category AS SELECT * FROM en_category;
CREATE TABLE ko_position AS SELECT * FROM en_position;
CREATE TABLE ko_ideas AS SELECT * FROM en_ideas;
CREATE TABLE pt_category AS SELECT * FROM en_category;
CREATE TABLE pt_position AS SELECT * FROM en_position;
CREATE TABLE pt_ideas AS SELECT * FROM en_ideas;
CREATE TABLE ru_category AS SELECT * FROM en_category;
CREATE TABLE ru_position AS SELECT * FROM en_position;
CREATE TABLE ru_ideas AS SELECT * FROM en_ideas;
