// Stands in for the hosted Firebase Realtime Database of the app (R.string.FireBaseRef = http://localhost:5005/):
// firebase-server seeded from seed.json. The handshake name replaces the client's host on reconnect, so it must be
// exactly 'localhost:5005'. Runs until killed.
const FirebaseServer = require('firebase-server');

const server = new FirebaseServer(5005, 'localhost:5005', require('./seed.json'));
server.wss.on('listening', () => console.log('Firebase stand-in listening on ws://localhost:5005'));
